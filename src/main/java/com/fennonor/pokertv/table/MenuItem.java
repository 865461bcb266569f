package com.fennonor.pokertv.table;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fennonor.pokertv.message.Callback;

/**
 * Focusable menu entry driven by KeyNavigator. Each callback is optional and receives this item.
 */
public class MenuItem extends Group implements MenuNode {

    private Callback upListener;
    private Callback downListener;
    private Callback confirmListener;
    private Callback releaseListener;
    private Callback focusListener;
    private Callback blurListener;
    private boolean pressed;
    private int pressedKey;
    private boolean disabled;
    private boolean focused;
    protected MenuNode leftNeighbor;
    protected MenuNode upNeighbor;
    protected MenuNode rightNeighbor;
    protected MenuNode downNeighbor;

    /**
     * The blur listener runs first, then a press still open is finished through release. With no
     * release listener the item stays pressed.
     */
    @Override
    public void blur() {
        this.focused = false;
        if(this.blurListener!=null) {
            this.blurListener.onResult(this);
        }
        if(this.pressed && this.releaseListener!=null) {
            this.release();
        }
    }

    public int getPressedKey() {
        return this.pressedKey;
    }

    public boolean isPressed() {
        return this.pressed;
    }

    @Override
    public void setLeftNeighbor(MenuNode node) {
        this.leftNeighbor = node;
    }

    public void setUpListener(Callback callback) {
        this.upListener = callback;
    }

    /**
     * Reached through the center and enter keys in KeyNavigator.
     */
    @Override
    public void confirm() {
        if(this.confirmListener!=null) {
            this.confirmListener.onResult(this);
        }
    }

    @Override
    public void setRightNeighbor(MenuNode node) {
        this.rightNeighbor = node;
    }

    public void setDownListener(Callback callback) {
        this.downListener = callback;
    }

    @Override
    public void setDownNeighbor(MenuNode node) {
        this.downNeighbor = node;
    }

    public void setConfirmListener(Callback callback) {
        this.confirmListener = callback;
    }

    public void setCallback(Callback callback) {
        setConfirmListener(callback);
    }

    public void setClickCallback(Callback callback) {
        setConfirmListener(callback);
    }

    public void setUpNeighbor(MenuNode node) {
        this.upNeighbor = node;
    }

    /**
     * The link followed by the up key, as setUpNeighbor.
     */
    public void setUp(MenuNode node) {
        setUpNeighbor(node);
    }

    public void setAbove(MenuNode node) {
        setUpNeighbor(node);
    }

    /**
     * The link followed by the down key, as setDownNeighbor.
     */
    public void setBelow(MenuNode node) {
        setDownNeighbor(node);
    }

    public void setDisabled(boolean flag) {
        this.disabled = flag;
    }

    public void setReleaseListener(Callback callback) {
        this.releaseListener = callback;
    }

    public void setFocusListener(Callback callback) {
        this.focusListener = callback;
    }

    public void setBlurListener(Callback callback) {
        this.blurListener = callback;
    }

    @Override
    public void pressLeft() {

    }

    @Override
    public void pressRight() {

    }

    /**
     * Marks the item pressed only when an up listener exists. The up key code, DPAD_UP in
     * KeyNavigator, stays recorded until release resets it.
     */
    @Override
    public void pressUp() {
        if(this.upListener!=null) {
            this.pressed = true;
            this.pressedKey = Input.Keys.DPAD_UP;
            this.upListener.onResult(this);
        }
    }

    @Override
    public boolean hasFocus() {
        return this.focused;
    }

    /**
     * The chain must end in null or at a node whose isFocusable is true. Null means no usable
     * neighbour.
     */
    @Override
    public MenuNode getLeftNeighbor() {
        MenuNode leftItem = this.leftNeighbor;

        // skip neighbours that cannot take the focus
        for( ; leftItem != null && !leftItem.isFocusable();
             leftItem = leftItem.getLeftNeighbor()) {
        }

        return leftItem;
    }

    /**
     * Same as pressUp, with the down listener and key code DPAD_DOWN.
     */
    @Override
    public void pressDown() {
        if(this.downListener!=null) {
            this.pressed = true;
            this.pressedKey = Input.Keys.DPAD_DOWN;
            this.downListener.onResult(this);
        }
    }

    @Override
    public MenuNode getRightNeighbor() {
        MenuNode rightItem = this.rightNeighbor;

        for( ; rightItem != null && !rightItem.isFocusable();
             rightItem = rightItem.getRightNeighbor()) {
        }

        return rightItem;
    }

    @Override
    public MenuNode getUpNeighbor() {
        MenuNode upItem = this.upNeighbor;

        for( ; upItem != null && !upItem.isFocusable();
             upItem = upItem.getUpNeighbor()) {
        }

        return upItem;
    }

    @Override
    public MenuNode getDownNeighbor() {
        MenuNode downItem = this.downNeighbor;

        for( ; downItem != null && !downItem.isFocusable();
             downItem = downItem.getDownNeighbor()) {
        }

        return downItem;
    }

    /**
     * pressed is cleared before the release listener runs and pressedKey only after, so the
     * listener can still read the key.
     */
    @Override
    public void release() {
        this.pressed = false;
        if(this.releaseListener!=null) {
            this.releaseListener.onResult(this);
        }

        this.pressedKey = -1;
    }

    /**
     * Only a shown item can take the focus; the neighbour getters skip hidden ones.
     */
    @Override
    public boolean isFocusable() {
        return isVisible();
    }

    @Override
    public boolean isDisabled() {
        return this.disabled;
    }

    /**
     * focused is set first so the listener already sees hasFocus true.
     */
    @Override
    public void focus() {
        this.focused = true;
        if(this.focusListener!=null) {
            this.focusListener.onResult(this);
        }
    }
}
