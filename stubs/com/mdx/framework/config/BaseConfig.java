// Replacement of the outside framework's BaseConfig, written from how the app calls it.
package com.mdx.framework.config;

/** The server's base address (system property dsq.server) and the login sent with each request. */
public class BaseConfig {
    private static String uri = System.getProperty("dsq.server", "http://localhost:8631");
    private static String userid = "", verify = "";

    public static String getUri() {
        return uri;
    }

    public static void setUri(String uri) {
        BaseConfig.uri = uri;
    }

    public static void setLogin(String id, String verify) {
        userid = id;
        BaseConfig.verify = verify;
    }

    /** The {key, value} rows of the login, none when logged out. */
    public static String[][] getLogin() {
        if (userid == null || userid.isEmpty() || verify == null || verify.isEmpty()) return new String[0][];
        return new String[][]{{"userid", userid}, {"verify", verify}};
    }
}
