package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.request.RequestSender;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.UserIdUtils;

import java.util.List;

final class SetMemNicknameCallback
  extends UserIdUtils.UserIdListCallback
{
  final SetMemNicknameTask task;
  
  SetMemNicknameCallback(SetMemNicknameTask paramSetMemNicknameTask)
  {
    task = paramSetMemNicknameTask;
  }
  
  public final void gotResult(int paramInt, String paramString, List<Long> paramList)
  {
    if (paramInt == 0)
    {
      RequestSender.requestGroupName(task.groupInfo.groupID, ((Long)paramList.get(0)).longValue(), task.nickname, CallbackDispatcher.getSyncedTime(), task.callback);
      return;
    }
    CallbackDispatcher.dispatchResult(task.callback, paramInt, paramString);
  }
}
