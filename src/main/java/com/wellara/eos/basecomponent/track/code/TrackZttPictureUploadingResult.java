/*
 * Payload for the Action event ztt_picture_uploading_result, sent in real time, reporting an image
 * upload's outcome, its scene and its error details.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 上传图片时候的结果
 *
 */
@TrackEvent(isRealTime = true, md_etype = LogType.Action, md_eid = "ztt_picture_uploading_result")
public class TrackZttPictureUploadingResult implements ProguardKeep {
  /**
   * errcode and errmsg stay empty unless the caller fills them, as it may on a "0" result.
   */
  public String result = "";// "1"表示成功，"0"表示失败
  public String sence = "";//"1对应上传头像，"2"对应上传封面"3代表分享截图
  public String errcode = "";//错误码
  public String errmsg = "";//错误信息
}
