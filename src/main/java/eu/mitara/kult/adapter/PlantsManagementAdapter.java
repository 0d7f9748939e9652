/*
 * Feeds a RecyclerView with one row per plant, showing its name, how many objects belong to it and
 * whether the user created it or it is shared. Clicks travel from the ViewHolder's PublishSubjects
 * as adapter positions to the adapter's subscriptions, which turn each position into a PlantEntity
 * and pass it to callbacks on PlantsManagementActivity. That activity is taken from the parent's
 * context in onCreateViewHolder, so the RecyclerView must sit in a PlantsManagementActivity, and
 * binding and click handling rely on a holder having been created first.
 */
package eu.mitara.kult.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.mitara.kult.BuildConfig;
import eu.mitara.kult.R;
import eu.mitara.kult.database.entities.GenericObjectEntity;
import eu.mitara.kult.database.entities.PlantEntity;
import eu.mitara.kult.database.entities.UserPropertiesEntity;
import eu.mitara.kult.feature.plant_manag.PlantsManagementActivity;
import eu.mitara.kult.utility.Enums;
import eu.mitara.kult.utility.KblueCollectionsSort;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class PlantsManagementAdapter extends RecyclerView.Adapter<PlantsManagementAdapter.ViewHolder>
{
	private PlantsManagementActivity plantsManagementActivity;
	private List<PlantEntity> plantEntities;
	private List<UserPropertiesEntity> userPropertiesEntities;
	private List<GenericObjectEntity> genericObjectEntities;

	public PlantsManagementAdapter(List<PlantEntity> plantEntities, List<UserPropertiesEntity> userPropertiesEntities, List<GenericObjectEntity> genericObjectEntities)
	{
		this.plantEntities = plantEntities;
		this.userPropertiesEntities = userPropertiesEntities;
		this.genericObjectEntities = genericObjectEntities;
		// The lists go through plantsSort before any row is shown, and the adapter keeps these
		// same list references, so positions index plantEntities as it stands after that call.
		KblueCollectionsSort.plantsSort(plantEntities, userPropertiesEntities);
	}

	@Override
	public PlantsManagementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		plantsManagementActivity = (PlantsManagementActivity) parent.getContext();
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_plant_man, parent, false);
		ViewHolder viewHolder = new PlantsManagementAdapter.ViewHolder(view);
		// Each holder's pair of subscriptions is handed to the activity through addDisposable.
		plantsManagementActivity.addDisposable(viewHolder.onClickPlantDelete.subscribe(this::onClickPlantDelete));
		plantsManagementActivity.addDisposable(viewHolder.onClickPlantDetail.subscribe(this::onClickPlantDetail));

		return viewHolder;
	}

	private void onClickPlantDelete(Integer position) {
		// position is the adapter position the holder reads when the click happens, so it indexes
		// the current plantEntities list.
		plantsManagementActivity.onClickPlantDelete(plantEntities.get(position));
	}

	private void onClickPlantDetail(Integer position) {
		plantsManagementActivity.onClickPlantDetail(plantEntities.get(position));
	}

	@Override
	public void onBindViewHolder(PlantsManagementAdapter.ViewHolder viewHolder, int position)
	{
		final PlantEntity mPlantEntity = plantEntities.get(position);

		// SET PANEL VALUE
		viewHolder.textViewPlantName.setText(mPlantEntity.name);

		// Counts the objects that filterObjects keeps for this plant out of all
		// genericObjectEntities.
		int elementCountInt = mPlantEntity.filterObjects(genericObjectEntities).size();

		// Exactly 1 uses the singular label; any other count, 0 included, fills lbl_num_elements
		// with the number, e.g. 3, and both labels are upper-cased.
		if(elementCountInt == 1)
			viewHolder.textViewElementCount.setText(plantsManagementActivity.getString(R.string.lbl_one_element).toUpperCase());
		else
		{
			String elementCount;
			elementCount = plantsManagementActivity.getString(R.string.lbl_num_elements, elementCountInt);

			viewHolder.textViewElementCount.setText(elementCount.toUpperCase());
		}

		// Every user-properties entry for this plant sets the icon and label, so when several
		// match, the last one wins; CREATOR hides the shared icon, and any other type shows it.
		for (UserPropertiesEntity upE : userPropertiesEntities)
		{
			if(upE.plantId.equals(mPlantEntity.id))
			{
				if(upE.type.equals(Enums.PlantType.CREATOR.toString()))
				{
					viewHolder.imageViewShared.setVisibility(View.GONE);
					viewHolder.textViewPlant.setText(R.string.lbl_plant);
				}
				else
				{
					viewHolder.imageViewShared.setVisibility(View.VISIBLE);
					viewHolder.textViewPlant.setText(R.string.lbl_plant_shared);
				}
			}

		}
		if(BuildConfig.DEBUG)
		{
			// The long click reads getAdapterPosition when it fires rather than using the position
			// bound here, so it still targets the right plant after rows move.
			viewHolder.mainLayout.setOnLongClickListener(v -> onLongClickPlantDebug(viewHolder,v));
		}
	}

	private boolean onLongClickPlantDebug(PlantsManagementAdapter.ViewHolder viewHolder, View v) {
		plantsManagementActivity.onPlantDebugMenu(plantEntities.get(viewHolder.getAdapterPosition()));
		return true;
	}

	@Override
	public int getItemCount() {
		// Only plantEntities sets the row count; the other two lists only change what a row shows.
		return plantEntities.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.main_layout) View mainLayout;
		@BindView(R.id.img_shared) ImageView imageViewShared;
		@BindView(R.id.txt_plant) TextView textViewPlant;
		@BindView(R.id.txt_plant_name) TextView textViewPlantName;
		@BindView(R.id.txt_element_count) TextView textViewElementCount;
		@BindView(R.id.ibt_delete) ImageButton imageButtonDelete;
		@BindView(R.id.ibt_detail) ImageButton imageButtonDetail;

		/**
		 * Each holder has its own pair of subjects emitting adapter positions, and the adapter
		 * subscribes to them when it creates the holder.
		 */
		final PublishSubject<Integer> onClickPlantDelete = PublishSubject.create();
		final PublishSubject<Integer> onClickPlantDetail = PublishSubject.create();

		public ViewHolder(View itemView)
		{
			super(itemView);
			// Binding must come before the listeners below, because the button fields stay null
			// until ButterKnife.bind fills them.
			ButterKnife.bind(this, itemView);

			// A row being removed has no position (NO_POSITION, -1), and its clicks are dropped.
			imageButtonDelete.setOnClickListener(p -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) onClickPlantDelete.onNext(getAdapterPosition()); });
			imageButtonDetail.setOnClickListener(s -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) onClickPlantDetail.onNext(getAdapterPosition()); });
		}
	}
}
