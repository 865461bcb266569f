package com.fennonor.pokertv.table;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.screens.TableScreen;
import java.util.ArrayList;
import java.util.List;

/**
 * Links the seats and free seat slots into a vertical focus ring that hangs off the menu button.
 */
public class TableKeyNavigator extends KeyNavigator {
  private TableScreen screen;
  private TableMenu menu;

  public TableKeyNavigator(TableScreen screen) {
    super(screen);
    this.screen = screen;
  }

  @Override
  protected boolean isMenuAllowed() {
    // Always consumes the Menu key after showing the menu.
    showMenu();
    return true;
  }

  @Override
  protected boolean isBackAllowed() {
    // Back is handled only when nothing has focus. Otherwise it falls through to the base
    // navigator.
    boolean handled = false;
    if (focusedItem == null) {
      UiHelper.showLeaveTableDialog(screen.getStage(), screen.tableManager);
      handled = true;
    }
    return handled;
  }

  public void showMenu() {
    // The menu is created once, added to the window layer, and reused afterwards.
    if (menu == null) {
      menu = new TableMenu(screen);
      UiHelper.getWindowLayer(screen.getStage()).addActor(menu);
    }
    menu.show();
  }

  public void buildFocusChain() {
    List<MenuNode> nodes = new ArrayList<MenuNode>();
    PokerTableController tableManager = screen.tableManager;

    // Old up and down links are cleared first so that links from a previous seat layout do not
    // survive.
    for (TableSeat seat : screen.seats) {
      seat.setUp((MenuNode) null);
      seat.setDown((MenuNode) null);
      seat.setUp2(screen.menuButton);
    }

    for (PlayerView player : screen.players) {
      if (player != null) {
        player.setUp((MenuNode) null);
        player.setDown((MenuNode) null);
        player.setUp2(screen.menuButton);
      }
    }

    MenuNode previous = null;
    MenuNode current = null;

    // chain the players and free seats in seat order
    for (int i = 0; i < tableManager.slotOrder.length; i++) {
      PlayerView player = screen.players[i];

      // An empty slot joins the chain only through its free seat, and only when that seat reports
      // isFocused.
      if (player == null) {
        int seatIdx = tableManager.getSlotIndex(i);
        TableSeat seat = screen.seats[seatIdx];
        if (seat.isFocused()) {
          nodes.add(seat);
        }
      } else {
        nodes.add(player);
      }
      // When a slot adds nothing, current still holds the last node, which is then previous and
      // is not linked to itself, so skipped slots do not break the chain.
      if (nodes.size() > 0) {
        current = nodes.get(nodes.size() - 1);
        if (previous != null && current != previous) {
          current.setDown(previous);
          previous.setUp(current);
        }
      }
      previous = current;
    }

    // close the chain into a ring
    defaultItem = null;
    if (nodes.size() > 0) {
      defaultItem = nodes.get(0);
      MenuNode last = nodes.get(nodes.size() - 1);
      // A single node is not linked to itself.
      if (defaultItem != last) {
        last.setUp(defaultItem);
        defaultItem.setDown(last);
      }
    }

    screen.menuButton.setRight(defaultItem);
    screen.pokerTypeButton.setRight(defaultItem);
    screen.menuButton.setDown(screen.pokerTypeButton);
    screen.pokerTypeButton.setUp(screen.menuButton);

    for (MenuNode navItem : nodes) {
      // Right leads to actionBar unless it is disabled.
      navItem.setRight(screen.actionBar.isDisabled() ? null : screen.actionBar);
    }
  }

}
