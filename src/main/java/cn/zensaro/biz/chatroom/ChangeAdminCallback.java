package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.request.RequestSender;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.UserIdUtils;

import java.util.List;

final class ChangeAdminCallback
  extends UserIdUtils.UserIdListCallback
{
  final ChangeAdminTask task;
  
  ChangeAdminCallback(ChangeAdminTask paramChangeAdminTask)
  {
    task = paramChangeAdminTask;
  }
  
  public final void gotResult(int paramInt, String paramString, List<Long> paramList)
  {
    if ((paramList == null) || (paramList.isEmpty()))
    {
      CallbackDispatcher.dispatchResult(task.callback, paramInt, paramString);
      return;
    }
    long l = ((Long)paramList.get(0)).longValue();
    RequestSender.requestGroupInfo(task.groupInfo.groupID, l, CallbackDispatcher.getSyncedTime(), task.callback);
  }
}
