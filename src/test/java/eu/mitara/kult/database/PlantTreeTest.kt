package eu.mitara.kult.database

import eu.mitara.kult.StandInTest
import eu.mitara.kult.http.helper.PlantsHelper
import eu.mitara.kult.http.model.ThermostatAddReqModel
import eu.mitara.kult.http.repo.PlantsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plant tree fetched from the server lands in the database and reads back through the data sources. */
@RunWith(RobolectricTestRunner::class)
class PlantTreeTest : StandInTest() {

    /**
     * getPlantTree completes with no value, and io needs a non-null T, hence the trailing true.
     */
    private fun fetchTree() = io { PlantsHelper().getPlantTree(PLANT).blockingAwait(); true }

    @Test
    fun theTreeLandsInTheDatabase() {
        fetchTree()

        assertEquals(listOf("Home"), io { Injection.providePlantDataSource().plantsSync }.map { it.name })
        val tree = server.plant(PLANT)
        // Devices under a hub (hubManThings) are stored as generic objects too, so the expected
        // serials include them beside the top-level devices.
        val serials = tree.getAsJsonArray("devices").flatMap { device ->
            listOf(device) + (device.asJsonObject.getAsJsonArray("hubManThings")?.toList() ?: emptyList())
        }.map { it.asJsonObject.get("serial").asString }.toSet()
        assertEquals(serials, io { Injection.provideRoomDataSource().getAllGenericObjects() }.map { it.serial }.toSet())
        assertEquals(
            tree.getAsJsonArray("thermostats").map { it.asJsonObject.get("serial").asString }.toSet(),
            io { Injection.provideThermostatDataSource().thermostatsSync }.map { it.serial }.toSet()
        )

        val rooms = Injection.provideRoomDataSource().getParentRoomsWithPlantIdLiveData(PLANT).awaitValue()
        val group = rooms.single { it.roomType == eu.mitara.kult.database.entities.RoomEntity.RoomType.GROUP }
        assertEquals(2, group.environmentCount)
        assertEquals(2, group.roomImageIds!!.size)

        val commands = Injection.provideSceneDataSource().getSceneCommandsLiveData(PLANT, "scene-1").awaitValue()
        assertEquals(2, commands.size)
        // Each scene command's resourceId equals the serial of the generic object it joins to.
        assertEquals(commands.map { it.resourceId }, commands.map { it.genericObject.serial })
    }

    @Test
    fun aSecondFetchReplacesWhatTheServerNoLongerHolds() {
        fetchTree()
        // The room is deleted only on the server, so only the second fetch can take room-3 out of
        // the database.
        io { PlantsRepository().deleteRoom(PLANT, "room-3").blockingGet() }
        fetchTree()

        val rooms = Injection.provideRoomDataSource().getParentRoomsWithPlantIdLiveData(PLANT).awaitValue()
        assertFalse(rooms.any { it.id == "room-3" })
    }

    @Test
    fun aGroupWithDevicesOfItsOwnCountsEachRoomAndDeviceOnce() {
        fetchTree()
        val groupId = Injection.provideRoomDataSource().getParentRoomsWithPlantIdLiveData(PLANT).awaitValue()
            .single { it.roomType == eu.mitara.kult.database.entities.RoomEntity.RoomType.GROUP }.id
        // Two V1 thermostats are placed straight into the group room, besides the rooms it groups.
        for (serial in listOf("TW00000031", "TW00000032"))
            io { PlantsRepository().addThermostat(PLANT, ThermostatAddReqModel(serial, serial, groupId, "V1")).blockingGet() }
        fetchTree()

        val group = Injection.provideRoomDataSource().getParentRoomsWithPlantIdLiveData(PLANT).awaitValue().single { it.id == groupId }
        // The group's own devices do not add environments or images: the counts stay at 2, and
        // devicesCount counts each added device once.
        assertEquals(2, group.environmentCount)
        assertEquals(2, group.roomImageIds!!.size)
        assertEquals(2, group.devicesCount)
    }

    private companion object {
        const val PLANT = "plant-1"
    }
}
