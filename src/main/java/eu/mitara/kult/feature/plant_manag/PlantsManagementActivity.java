/*
 * Lists the user's plants and lets the user make one current or delete one. loadPlants reads
 * plants, user properties and generic objects with blocking DAO calls on the io scheduler, builds
 * the adapter there, and sets it on the main thread. Deleting asks for confirmation, calls the
 * server through PlantsHelper with the loading indicator shown, and on success reloads the whole
 * list from the database. Every subscription goes through addDisposable, so its lifetime follows
 * the base activity.
 */
package eu.mitara.kult.feature.plant_manag;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import eu.mitara.kult.R;
import eu.mitara.kult.adapter.PlantsManagementAdapter;
import eu.mitara.kult.database.KBlueDatabase;
import eu.mitara.kult.database.entities.PlantEntity;
import eu.mitara.kult.feature.BaseActivity;
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel;
import eu.mitara.kult.http.helper.PlantsHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * The user's plants: choose the current one, or delete one.
 */
public class PlantsManagementActivity extends BaseActivity {

    private final PlantsHelper plantsHelper = new PlantsHelper();
    /**
     * Assigned in onCreate before loadPlants, whose result is set as its adapter.
     */
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_plants_management);
        initView();
        // Looked up only after setLayout has set the content view; before that, findViewById would
        // find nothing.
        recyclerView = findViewById(R.id.recycler_plants);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadPlants();
    }

    private void loadPlants() {
        // Built off the main thread because the Sync DAO calls block; the plant list is copied
        // into an ArrayList. A load error is only logged, leaving any earlier adapter in place.
        addDisposable(Single.fromCallable(() -> {
                    KBlueDatabase database = KBlueDatabase.getInstance();
                    return new PlantsManagementAdapter(
                            new ArrayList<>(database.plantDao().loadAllPlantsSync()),
                            database.userPropertiesDao().loadAllUserPropertiesSync(),
                            database.roomDao().getAllGenericObjects());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recyclerView::setAdapter, Timber::e));
    }

    /** The chosen plant becomes the current one. */
    public void onClickPlantDetail(PlantEntity plant) {
        // Stored through a static helper on PlantsViewModel, since this activity holds no view
        // model instance; the activity then closes.
        PlantsViewModel.storeCurrentPlantId(plant.id);
        finish();
    }

    public void onClickPlantDelete(PlantEntity plant) {
        // Only the positive button gets a listener, so deletePlant runs only after confirmation.
        askConfirm(R.string.plants_management_delete_title, R.string.plants_management_delete_message,
                (dialog, which) -> deletePlant(plant), null, null, null);
    }

    private void deletePlant(PlantEntity plant) {
        // Started here and stopped once on either the success path or the error path.
        loadingStart();
        addDisposable(plantsHelper.deletePlant(plant.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    loadingStop();
                    // Rebuilds the list from the database instead of removing the row from the
                    // current adapter.
                    loadPlants();
                }, error -> {
                    Timber.e(error);
                    loadingStop();
                    showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG);
                }));
    }

    /** Debug builds only: the plant's id. */
    public void onPlantDebugMenu(PlantEntity plant) {
        // The dialog has the plant's name as its title and its raw id as its message.
        new AlertDialog.Builder(this).setTitle(plant.name).setMessage(plant.id).show();
    }
}
