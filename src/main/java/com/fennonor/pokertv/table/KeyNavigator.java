/*
 * Turns remote-control key presses into focus movement over MenuNode items linked by neighbour
 * pointers. keyDown keeps only the handled keys and gives the first direction key to the default
 * item when nothing has focus; otherwise it calls the focused item's press or confirm method
 * before moving focus. keyUp finishes a press that could not move focus. keyDown, keyUp,
 * changeFocus and setFocus share focusedItem, pressedItem and defaultItem. Touch, mouse and scroll
 * events all return false so other input processors can take them.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.hand.GameUtils;

public class KeyNavigator implements InputProcessor {


    protected int[] handledKeys;
    protected int[] directionKeys;
    protected MenuNode focusedItem;
    protected MenuNode defaultItem;
    protected MenuNode previousFocus;
    /**
     * Item whose press waits for key up; changeFocus sets it when there is no neighbour to move
     * to, and keyUp and setFocus clear it.
     */
    protected MenuNode pressedItem;
    protected BaseScreen ownerScreen;

    public KeyNavigator(BaseScreen screen) {
        // key codes: d-pad up/down/left/right/center, menu, escape, enter, back
        this.handledKeys = new int[]{Input.Keys.DPAD_UP, Input.Keys.DPAD_DOWN, Input.Keys.DPAD_LEFT, Input.Keys.DPAD_RIGHT, Input.Keys.DPAD_CENTER, Input.Keys.MENU, Input.Keys.ESCAPE, Input.Keys.ENTER, Input.Keys.BACK};
        // Only these keys let the default item take focus when nothing is focused.
        this.directionKeys = new int[]{Input.Keys.DPAD_UP, Input.Keys.DPAD_DOWN, Input.Keys.DPAD_LEFT, Input.Keys.DPAD_RIGHT};
        this.ownerScreen = screen;
    }

    protected void clearFocus() {
        if(this.focusedItem!=null) {
            this.focusedItem.blur();
            this.focusedItem = null;
        }
    }

    public void setDefaultFocus(MenuNode menuNode) {
        this.defaultItem = menuNode;
    }

    /**
     * A target whose isDisabled is true is skipped and focus stays put. The old item is blurred
     * before the new one is focused.
     */
    protected void changeFocus(MenuNode blurItem, MenuNode focusedItem) {
        if(focusedItem == null) {
            // With nowhere to move, the current item is kept so keyUp can release it.
            this.pressedItem = blurItem;
        }

        // A disabled target is ignored, so focus and the click sound are skipped; the sound plays
        // only when focus really moves.
        if(focusedItem != null && !focusedItem.isDisabled()) {
            this.previousFocus = blurItem;
            this.focusedItem = focusedItem;
            blurItem.blur();
            focusedItem.focus();
            GameConfig.playButtonClick();
        }

    }

    @Override
    public boolean keyTyped(char c) {

        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean validKey = true;
        // Keys outside handledKeys return false so the event passes on; each handled key makes
        // keyDown return true.
        if(GameUtils.indexOf(this.handledKeys, keycode) == -1) {
            validKey = false;
        } else {
            switch(keycode) {
                case Input.Keys.BACK:
                case Input.Keys.ESCAPE:
                    // When a subclass allows back, the key is consumed here before any focus
                    // change.
                    if(this.isBackAllowed()) {
                        return validKey;
                    }
                    break;
                case Input.Keys.MENU:
                    if(this.isMenuAllowed()) {
                        return validKey;
                    }
                    break;
                default:
                    break;
            }

            // With no focus, a direction key only focuses the default item, if one is set, without
            // going through changeFocus or its click sound; other handled keys are consumed and do
            // nothing.
            if(this.focusedItem == null && GameUtils.indexOf(this.directionKeys, keycode) != -1) {
                if(this.defaultItem != null) {
                    this.focusedItem = this.defaultItem;
                    this.focusedItem.focus();
                }
            } else if(this.focusedItem != null) {
                switch(keycode) {
                    case Input.Keys.DPAD_UP:
                        // The action runs on the item being left. If that item stays pressed, its
                        // blur inside changeFocus can finish the press through release; with no
                        // neighbour there, changeFocus keeps it for key up to finish.
                        this.focusedItem.pressUp();
                        this.changeFocus(this.focusedItem, this.focusedItem.getUpNeighbor());

                        return validKey;
                    case Input.Keys.DPAD_DOWN:
                        this.focusedItem.pressDown();
                        this.changeFocus(this.focusedItem, this.focusedItem.getDownNeighbor());

                        return validKey;
                    case Input.Keys.DPAD_LEFT:
                        this.focusedItem.pressLeft();
                        // Left and right move only to an existing neighbour, so they never set
                        // pressedItem.
                        if(this.focusedItem.getLeftNeighbor() != null) {
                            this.changeFocus(this.focusedItem, this.focusedItem.getLeftNeighbor());
                        }

                        return validKey;
                    case Input.Keys.DPAD_RIGHT:
                        this.focusedItem.pressRight();
                        if(this.focusedItem.getRightNeighbor() != null) {
                            this.changeFocus(this.focusedItem, this.focusedItem.getRightNeighbor());
                        }

                        return validKey;
                    case Input.Keys.DPAD_CENTER:
                    case Input.Keys.ENTER:
                        this.focusedItem.confirm();
                        return validKey;
                    case Input.Keys.MENU:
                    default:
                        return validKey;
                    case Input.Keys.BACK:
                    case Input.Keys.ESCAPE:
                        // Back or escape drops focus entirely; the next direction key brings back
                        // the default item when one is set.
                        this.clearFocus();
                        return validKey;
                }
            } else {
                return validKey;
            }
        }

        return validKey;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    /**
     * The old item is blurred only when its hasFocus is true. Clearing pressedItem stops a
     * pending key-up from activating anything.
     */
    public void setFocus(MenuNode newFocus) {
        // Setting the same item again does nothing, and null just clears focus.
        if(this.focusedItem!=newFocus) {
            if(this.focusedItem!=null && this.focusedItem.hasFocus()) {
                this.focusedItem.blur();
            }
            this.focusedItem = newFocus;
            this.pressedItem = null;
            if(newFocus!=null) {
                newFocus.focus();
            }

        }
    }

    /**
     * Hook for subclasses: returning true makes keyDown consume the menu key before the focus
     * logic runs.
     */
    protected boolean isMenuAllowed() {
        return false;
    }

    /**
     * Key up releases the remembered item once, then forgets it. Always returns false.
     */
    @Override
    public boolean keyUp(int keycode) {
        if(this.pressedItem != null) {
            this.pressedItem.release();
            this.pressedItem = null;
        }

        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    /**
     * Same hook for back and escape; returning false lets them clear focus.
     */
    protected boolean isBackAllowed() {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
