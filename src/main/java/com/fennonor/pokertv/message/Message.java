/*
 * Holds one incoming message: its name, its raw JSON body and the request id it answers. A
 * non-blank notify field in the body replaces the given name. json stays null when there is no
 * body.
 */
package com.fennonor.pokertv.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.net.StringUtils;

import java.io.Serializable;

public class Message implements Serializable {
  private String name;
  private String body;
  private JSONObject json;
  private String notify;
  private int requestId;

  public Message(String name, String body) {
    this.name = name;
    this.body = body;
    if (this.body != null) {
      json = JSON.parseObject(this.body);
      notify = json.getString("notify");
      if (StringUtils.isNotBlank(notify)) {
        this.name = notify;
      }
    }
    // -1 marks a message that answers no request. GameSocket sets a positive id only for replies.
    requestId = -1;
  }

  public JSONObject getJson() {
    return json;
  }

  public void setRequestId(int requestId) {
    this.requestId = requestId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public int getRequestId() {
    return requestId;
  }
}
