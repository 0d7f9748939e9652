package eu.mitara.kult.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

import eu.mitara.kult.http.model.SceneCommandRespModel

/**
 * Una sccenCommand o regola sullo scenario.<br/>
 * Si tratta di un comando per far variare lo stato di un dispositivo all'attivazione dello scenario.
 *
 * @param plantId l'id della matrice
 * @param sceneId l'id dello scenario cui si riferisce l'oggetto. Ad esempio un comando di accensione oppure spegnimento di un dispositivo.
 * @param id l'id dell'oggetto.
 * @param value il valore cui deve essere portato l'oggetto una volta attivato lo scenario
 * @param targetValue il targetValue cui deve essere portato l'oggetto una volta attivato lo scenario
 * @param startAuto1 il parametro tesecnico startAuto1
 * @param startAuto2 il parametro tesecnico startAuto2
 * @param status il parametro tesecnico status
 * @param currentsetpoint il parametro tesecnico currentsetpoint
 * @param resourceId l'id del dispositivo su cui si applica il comando.
 * @param channel canale su cui si applica il comando.
 * @param delayMillis Controllo del delay tra l'esecuzione di command all'interno di sccenario.<br/>
 * Eventuali delay in millisecondi tra l'esecuzione del comando ed il successivo. Ad esempio può richiedere di eseguire il comando x=1, attenere 800 millisecondi e successivamente eseguire x=0.
 * Questo delay può essere applicato solamente verso il precedente di un comando. Dunque il delay relativo al comando corrente sarà applicato successivamente rispetto al delay del comando procedente.
 * Impostare il valore a null se non si vuole applicare un delay tra due check. Può essere usato solo se il comando precedente è non nullo rispetto al comando corrente.
 * Se non specificato potranno essere eseguiti più comandi tutti insieme nel caso dovessero avvenire più comandi sullo stesso scenario.
 * Se uno scenario contiene dei delayMIllis non sarà possibile eseguire comandi tutti insieme, ma verrà messa in coda la lista dei comandi e per ogni comando sarà atteso almeno il delayMillis se impostato.
 * @param timeCreated timestamp di creazione della chiamata.
 */
@Entity(
    tableName = "SceneCommand",
    primaryKeys = ["plantId", "sceneId", "id"],
    foreignKeys = [ForeignKey(
        entity = SceneEntity::class,
        parentColumns = arrayOf("plantId", "id"),
        childColumns = arrayOf("plantId", "sceneId")
    )]
)
/**
 * This is not a data class, so two instances with the same columns are not equal. A command
 * belongs to one scene by (plantId, sceneId), and the scene can't be deleted before its commands.
 * resourceId names the target device by its serial (see SceneCommandWithGenericObjectView); it may
 * be null.
 */
open class SceneCommandEntity(
    @ColumnInfo(index = true)
    val plantId: String,
    val sceneId: String,
    val id: String,
    val value: String?,
    val targetValue: String?,
    val startAuto1: String?,
    val startAuto2: String?,
    val status: String?,
    val currentsetpoint: String?,
    val resourceId: String?,
    val channel: String?,
    val delayMillis:Int?,
    val timeCreated: Long?,
    val iconRef: String?

) {
    // The value fields come from the response's parValues. iconRef is always null when built this
    // way.
    constructor(sceneCommandRespModel: SceneCommandRespModel, plantId: String, sceneId: String) : this(
        plantId,
        sceneId,
        sceneCommandRespModel.id,
        sceneCommandRespModel.parValues.value,
        sceneCommandRespModel.parValues.targetValue,
        sceneCommandRespModel.parValues.startAuto1,
        sceneCommandRespModel.parValues.startAuto2,
        sceneCommandRespModel.parValues.status,
        sceneCommandRespModel.parValues.currentsetpoint,
        sceneCommandRespModel.resourceId,
        sceneCommandRespModel.channel,
        sceneCommandRespModel.delayMillis,
        sceneCommandRespModel.timeCreated,
        null
    )


}
