package com.fennonor.pokertv.scroll;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the focused child of the attached stage inside the viewport by shifting every child of the
 * stage by the same amount.
 */
public class FocusScroller {

    private Stage stage;
    private String focusName;
    private boolean enabled = true;
    private int scrollLimit;
    private int viewportHeight;
    private Callback callback;
    private Map savedPositions;

    public FocusScroller(int viewportHeight) {
        this.viewportHeight = viewportHeight;
        savedPositions = new HashMap();
    }

    /**
     * Does nothing until a stage is attached and a focus name has been set.
     */
    public void scrollToFocus(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        if (stage != null && focusName != null) {
            Iterator iterator = stage.getRoot().getChildren().iterator();

            while (iterator.hasNext()) {
                com.badlogic.gdx.scenes.scene2d.Actor actor2 = (com.badlogic.gdx.scenes.scene2d.Actor) iterator.next();
                // Records each child's y the first time it is seen; entries already
                // present are kept as they are.
                if (!savedPositions.containsKey(actor2)) {
                    savedPositions.put(actor2, actor2.getY());
                }
            }

            Group children = stage.getRoot();
            // f is the actor's summed offset plus its height. If that exceeds viewportHeight, children
            // move by the negative difference: with viewportHeight 600 and f 650, every child
            // shifts by -50.
            float f = totalOffset(actor);
            f += actor.getHeight();
            if (isBeyondViewport(f)) {
                shiftChildren(children, viewportHeight - f);
            } else {
                // Otherwise children shift only when scrollLimit exceeds the summed offset, and
                // then only by that positive amount.
                f = scrollLimit - totalOffset(actor);
                if (isPositive(f)) {
                    shiftChildren(children, f);
                }
            }

        }
    }

    /**
     * Every child gets the same delta, so the spacing between children is unchanged.
     */
    private void shiftChildren(Group children, float delta) {
        for (com.badlogic.gdx.scenes.scene2d.Actor actor2 : children.getChildren()) {
            actor2.setY(actor2.getY() + delta);
        }
    }

    private boolean isBeyondViewport(float bottom) {
        return (bottom > viewportHeight);
    }

    // Sums the actor's offset with the offsets of all its parents.
    private float totalOffset(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        // The loop stops at the first actor with no parent, and that actor's own offset is
        // included. Offsets 10, 20 and 5 give 35.
        float f = actor.getY();
        for (; actor.getParent() != null; f += actor.getY()) {
            actor = actor.getParent();
        }

        return f;
    }

    private boolean isPositive(float value) {
        return value > 0.0f;
    }

    private void addScrollListener() {
        stage.addListener(new FocusListener(this));
    }

    /**
     * Each call adds another listener and resets the saved positions to the current children.
     */
    public void attach(Stage stage) {
        this.stage = stage;
        addScrollListener();
        savedPositions.clear();
        Group children = stage.getRoot();
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : children.getChildren()) {
            savedPositions.put(actor, actor.getY());
        }
    }

    /**
     * The callback is notified before the name changes. The name is stored even while disabled,
     * but scrolling happens only when enabled.
     */
    public void focusByName(String name) {
        if (callback != null) {
            callback.onDone();
        }
        focusName = name;
        if (isEnabled()) {
            com.badlogic.gdx.scenes.scene2d.Actor child = stage.getRoot().findActor(focusName);
            scrollToFocus(child);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
