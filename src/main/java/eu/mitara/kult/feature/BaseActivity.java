package eu.mitara.kult.feature;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import eu.mitara.kult.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's activities: the layout with its ButterKnife bindings, the toolbar, a loading
 * dialog, messages and confirmations, and the Rx subscriptions that end with the activity.
 */
public class BaseActivity extends AppCompatActivity {

    @Nullable
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private AlertDialog loadingDialog;

    /**
     * Sets the layout and binds the views the activity declares (its generated _ViewBinding).
     */
    public void setLayout(int layoutResId) {
        setContentView(layoutResId);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Makes the layout's toolbar, when there is one, the action bar, with a back arrow.
     */
    public void initView() {
        if (myToolbar != null) {
            setSupportActionBar(myToolbar);
            if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void loadingStart() {
        loadingStart(null, null);
    }

    public void loadingStart(@Nullable String title, @Nullable String message) {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void loadingStop() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void goTo(Class<?> activityClass, @Nullable Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) intent.putExtras(extras);
        goTo(intent);
    }

    public void goTo(Intent intent) {
        startActivity(intent);
    }

    /**
     * A dialog that asks to confirm; null texts keep the default OK and Cancel.
     */
    public void askConfirm(@StringRes int title, @StringRes int message,
                           @Nullable DialogInterface.OnClickListener positive,
                           @Nullable DialogInterface.OnClickListener negative,
                           @Nullable Integer positiveText, @Nullable Integer negativeText) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText != null ? positiveText : android.R.string.ok, positive)
                .setNegativeButton(negativeText != null ? negativeText : android.R.string.cancel, negative)
                .show();
    }

    /**
     * duration is a Snackbar duration (LENGTH_SHORT -1, LENGTH_LONG 0).
     */
    public void showMessage(@StringRes int message, int duration) {
        View root = findViewById(android.R.id.content);
        Snackbar.make(root, message, duration).show();
    }

    @Override
    protected void onDestroy() {
        loadingStop();
        disposables.clear();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
