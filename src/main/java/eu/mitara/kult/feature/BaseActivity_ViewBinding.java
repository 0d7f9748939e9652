/*
 * Attaches a BaseActivity's optional toolbar and detaches it again. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given view. unbind nulls
 * the field and may be called only once.
 */
package eu.mitara.kult.feature;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.mitara.kult.R;

/**
 * Binds the BaseActivity views. The toolbar is optional: a layout without one leaves it null.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.myToolbar = Utils.findOptionalViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolbar = null;
    }
}
