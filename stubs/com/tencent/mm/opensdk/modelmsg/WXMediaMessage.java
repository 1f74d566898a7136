// Stand-in for the WeChat Open SDK: see README.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
  public interface IMediaObject {
  }

  public IMediaObject mediaObject;
  public String description;
}
