/*
 * Holds one table message: a table id, read from the request connection's JSON "tid" unless the
 * request is null, plus a command, a finished flag and an attribute map.
 */
package com.fennonor.pokertv.message;

import com.fennonor.pokertv.g.request.GameRequest;

import java.util.HashMap;
import java.util.Map;

public class TableMessage {
  public String tableId;
  public GameCommand command;
  public boolean finished = false;

  public Map attributes = new HashMap();

  public TableMessage(GameRequest request) {
    if (request != null) {
      tableId = request.getConnection().getJson().getString("tid");
    }
  }
}
