package eu.mitara.kult.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

import eu.mitara.kult.http.model.SceneRespModel

/**
 * Una sccene o scenario della matrice.<br/>
 * Si tratta di una lista di comandi con cui è possibile eseguire delle modifiche multiple sui dispositivi
 * di una matrice o su un singolo dispositivo.
 *
 * Ad esempio uno scenario potrebbe essere un comando per spegnere tutte le luci all'interno di una matrice.
 *
 * @param plantId l'id della matrice
 * @param id l'id dello scenario.
 * @param name il nome dello scenario
 * @param cronExpression (OPZIONALE) una stringa con l'espressione cron [x: ...] in formato cron.<br/>
 * Con x l'indice della pianta.<br/>
 * In questa espressione cron viene rappresentata l'azione di invocazione dello scenario nel caso avvenisse un orario di schedualzione.<br/>
 * Ad esempio [1: 0 0 6 * * ?] sarà l'espressione per eseguire lo scenario per la plant 1 tutti i gironi alle 6 di mattina.<br/>
 * Mentre [1: 0 0/15 * * * ?] permette di eseguire lo scenario per la plant 1 ogni 15 minuti.<br/>
 * Se viene specificato più cron sarà possibile i cron saranno eseguiti in successione rispetto all'ordine in cui vengono passati alla chiamata.
 * @param timezoneId l'id di timezone della matrice. Considerare che in base alla timezone specificata la parte oraria dell'espressone cron sarà diversa e
 * rappresenta l'orario esattamente previsto. Ad esempio se una cron è impostato l'orario delle ore 13:00, se si considera una matrice con timezone +1h (rispetto l'UTC),
 * l'orario sarà trasformato alle ore 12:00.
 * @param timeCreated timestamp di creazione della chiamata.
 */
@Entity(
    tableName = "Scene",
    primaryKeys = ["plantId", "id"],
    foreignKeys = [ForeignKey(
        entity = PlantEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("plantId")
    )]
)
/**
 * Scene ids are unique only within a plant. A scene can't be deleted while it has SceneCommand
 * rows, nor its plant while it has scenes. Equality and copy come from the data class. Parcelling is
 * written by hand, so any new field must be added to writeToParcel and to the parcel constructor
 * in the same position.
 */
data class SceneEntity(
    @ColumnInfo(index = true) val plantId: String,
    val id: String,
    val cronExpression: String?,
    val timezoneId: String?,
    val name: String?,
    val timeCreated: Long?,
    val listOrder: Int?
) : Parcelable {

    constructor(sceneRespModel: SceneRespModel, plantId: String) : this(
        plantId,
        sceneRespModel.id,
        sceneRespModel.cronExpression,
        sceneRespModel.timezoneId,
        sceneRespModel.name,
        sceneRespModel.timeCreated,
        sceneRespModel.listOrder
    )

    // The read order must match writeToParcel: plantId, id, cronExpression, timezoneId, name, then
    // two flagged numbers. If plantId or id is missing, the !! assertion throws.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plantId)
        parcel.writeString(id)
        parcel.writeString(cronExpression)
        parcel.writeString(timezoneId)
        parcel.writeString(name)

        // A flag int marks null: 0 means no value follows, 1 means a long follows. listOrder uses
        // the same scheme with an int.
        if(timeCreated == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeLong(timeCreated)
        }

        if(listOrder == null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(listOrder)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android looks up the static field named CREATOR to rebuild instances, so the companion must
    // keep this name.
    companion object CREATOR : Parcelable.Creator<SceneEntity> {
        override fun createFromParcel(parcel: Parcel): SceneEntity {
            return SceneEntity(parcel)
        }

        override fun newArray(size: Int): Array<SceneEntity?> {
            return arrayOfNulls(size)
        }
    }
}
