// Replacement of the outside framework's ErrorPrompt, written from how the app calls it.
package com.mdx.framework.prompt;

import com.mdx.framework.server.api.ErrorMsg;

/** Shown by ApiManager when the server answers that the login is no longer valid. */
public interface ErrorPrompt {
    void setMsg(ErrorMsg em);

    void show();

    void dismiss();
}
