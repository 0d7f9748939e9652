package eu.mitara.kult.utility;

import eu.mitara.kult.database.entities.PlantEntity;
import eu.mitara.kult.database.entities.UserPropertiesEntity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * In-place sorts of the app's lists.
 */
public final class KblueCollectionsSort {

    private KblueCollectionsSort() {}

    /**
     * The user's own plants (user properties of type CREATOR) first, then the shared ones; each
     * group by name, case ignored, with unnamed plants last.
     */
    public static void plantsSort(List<PlantEntity> plants, List<UserPropertiesEntity> userProperties) {
        Set<String> ownPlantIds = new HashSet<>();
        for (UserPropertiesEntity properties : userProperties) {
            if (Enums.PlantType.CREATOR.toString().equals(properties.type)) {
                ownPlantIds.add(properties.plantId);
            }
        }
        Collections.sort(plants, (p1, p2) -> {
            boolean own1 = ownPlantIds.contains(p1.id);
            boolean own2 = ownPlantIds.contains(p2.id);
            if (own1 != own2) {
                return own1 ? -1 : 1;
            }
            if (p1.name == null || p2.name == null) {
                return p1.name == null ? (p2.name == null ? 0 : 1) : -1;
            }
            return p1.name.compareToIgnoreCase(p2.name);
        });
    }
}
