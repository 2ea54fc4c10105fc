package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Runs a drag: a floating copy of the item follows the finger over the drag layer, the drop
 * target under it is told of enter, over and exit, and on release it takes the drop; the source
 * is then told whether the drop succeeded.
 */
public class DragController {
    /** Told when a drag starts and ends. */
    public interface DragListener {
        void onDragStart(DragSource source, DragObject d);

        void onDragEnd();
    }

    private final Launcher launcher;
    private final ArrayList<DropTarget> dropTargets = new ArrayList<>();
    private final ArrayList<DragListener> listeners = new ArrayList<>();
    private final Rect hitRect = new Rect();
    private DragObject dragObject;
    private DropTarget lastDropTarget;
    private int motionDownX = -1;
    private int motionDownY = -1;

    public DragController(Launcher launcher) {
        this.launcher = launcher;
    }

    public boolean isDragging() {
        return dragObject != null;
    }

    public DragObject getDragObject() {
        return dragObject;
    }

    public void addDropTarget(DropTarget target) {
        dropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    public void addDragListener(DragListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts dragging a view's item. The drag starts at the last touch down inside the view, or
     * at the view's centre; the view is hidden and a copy of it follows the finger.
     */
    public DragObject startDrag(View v, Object dragInfo, DragSource source) {
        if (dragObject != null) {
            cancelDrag();
        }
        DragLayer dragLayer = launcher.getDragLayer();
        int[] loc = dragLayer.getLocationInDragLayer(v);
        int w = Math.max(1, v.getWidth());
        int h = Math.max(1, v.getHeight());
        DragObject d = new DragObject();
        d.dragInfo = dragInfo;
        d.dragSource = source;
        d.originalView = v;
        boolean downInView = motionDownX >= loc[0] && motionDownX < loc[0] + w && motionDownY >= loc[1] && motionDownY < loc[1] + h;
        d.x = downInView ? motionDownX : loc[0] + w / 2;
        d.y = downInView ? motionDownY : loc[1] + h / 2;
        d.xOffset = d.x - loc[0];
        d.yOffset = d.y - loc[1];
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        ImageView dragView = new ImageView(launcher);
        dragView.setImageBitmap(b);
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(w, h);
        lp.customPosition = true;
        dragView.setLayoutParams(lp);
        dragLayer.addView(dragView);
        d.dragView = dragView;
        dragObject = d;
        v.setVisibility(View.INVISIBLE);
        for (DragListener l : new ArrayList<>(listeners)) {
            l.onDragStart(source, d);
        }
        onDragMove(d.x, d.y);
        return d;
    }

    /** Moves the drag to a point of the drag layer. */
    public void onDragMove(int x, int y) {
        DragObject d = dragObject;
        if (d == null) {
            return;
        }
        d.x = x;
        d.y = y;
        d.dragView.setTranslationX(x - d.xOffset);
        d.dragView.setTranslationY(y - d.yOffset);
        DropTarget target = findDropTarget(x, y);
        if (target != lastDropTarget) {
            if (lastDropTarget != null) {
                lastDropTarget.onDragExit(d);
            }
            if (target != null) {
                target.onDragEnter(d);
            }
            lastDropTarget = target;
        }
        if (target != null) {
            target.onDragOver(d);
        }
    }

    /** Drops at a point of the drag layer; true if a target took the item. */
    public boolean drop(int x, int y) {
        DragObject d = dragObject;
        if (d == null) {
            return false;
        }
        onDragMove(x, y);
        DropTarget target = lastDropTarget;
        boolean accepted = false;
        if (target != null) {
            target.onDragExit(d);
            if (target.acceptDrop(d)) {
                target.onDrop(d);
                accepted = true;
            }
        }
        endDrag(target, accepted);
        return accepted;
    }

    /** Ends the drag with no drop: the item goes back where it was. */
    public void cancelDrag() {
        DragObject d = dragObject;
        if (d == null) {
            return;
        }
        if (lastDropTarget != null) {
            lastDropTarget.onDragExit(d);
        }
        endDrag(null, false);
    }

    private void endDrag(DropTarget target, boolean success) {
        DragObject d = dragObject;
        dragObject = null;
        lastDropTarget = null;
        if (d.dragSource instanceof DragSource) {
            ((DragSource) d.dragSource).onDropCompleted(target instanceof View ? (View) target : null, d, false, success);
        }
        for (DragListener l : new ArrayList<>(listeners)) {
            l.onDragEnd();
        }
    }

    /** The last added target under the point takes the drag first. */
    private DropTarget findDropTarget(int x, int y) {
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = dropTargets.get(i);
            if (target.isDropEnabled()) {
                target.getHitRectRelativeToDragLayer(hitRect);
                if (hitRect.contains(x, y)) {
                    return target;
                }
            }
        }
        return null;
    }

    /** Remembers where a touch went down; takes the touch stream while a drag runs. */
    boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            motionDownX = (int) ev.getX();
            motionDownY = (int) ev.getY();
        }
        return isDragging();
    }

    boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onDragMove((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                drop((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        return true;
    }
}
