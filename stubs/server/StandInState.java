/*
 * Stand-in for the app's REST server (the real one commands thermostats and devices and is not rebuilt):
 * the in-memory state it serves. It holds the plants with their rooms, devices (thermostats and hub things
 * included) and scenes, plus the parameters of every resource; it builds the JSON shapes the app reads
 * (plant detail, plant tree, rooms, thermostats, measurements) and seeds one made-up plant.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Pattern;

final class StandInState {

    static final class Plant {
        final String id;
        String name, lat, lng;
        boolean geoLocalizationEnabled;
        final List<Room> rooms = new ArrayList<>();
        /** DeviceModel JSON, thermostats included; a hub carries its things in "hubManThings". */
        final List<JsonObject> devices = new ArrayList<>();
        /** SceneRespModel JSON with "sceneCommands". */
        final List<JsonObject> scenes = new ArrayList<>();

        Plant(String id, String name) { this.id = id; this.name = name; }
    }

    static final class Room {
        final String id, type;
        String name;
        final long timeCreated = System.currentTimeMillis();
        Integer listOrder;
        /** For a GROUP: the ids of its ENVIRONMENT rooms. */
        final List<String> environmentIds = new ArrayList<>();
        byte[] image;

        Room(String id, String name, String type) { this.id = id; this.name = name; this.type = type; }
    }

    /** A stored parameter value and when it was written. */
    private record Value(String text, long when) { }

    /** The device lists of a plant detail, by device type; thermostats go to "thermostats", hubs to none. */
    static final Map<String, String> LIST_OF_TYPE = Map.of("BLIND", "blinds", "DIVERTER", "diverters", "PROBE", "probes",
            "AUTOMATION_SC", "automationsSC", "AUTOMATION_HV", "automationsHV", "SCENE_BUTTON", "scenesButtons", "SHUTTER", "shutters");
    static final Set<String> DEVICE_TYPES = Set.of("SHUTTER", "DIVERTER", "HUB_MANAGED", "PROBE",
            "SCENE_BUTTON", "BLIND", "THERMOSTAT", "AUTOMATION_SC", "AUTOMATION_HV");
    /** The keys of a scene command's parValues. */
    static final String[] PAR_VALUES = {"value", "targetValue", "startAuto1", "startAuto2", "mode", "status", "currentsetpoint"};
    private static final Pattern NUMBER = Pattern.compile("[+-]?\\d+(\\.\\d+)?");

    final Map<String, Plant> plants = new LinkedHashMap<>();
    /** Parameters by resource serial. */
    private final Map<String, Map<String, Value>> parameters = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    String newId(String prefix) {
        return prefix + "-" + counters.merge(prefix, 1, Integer::sum);
    }

    private static RestServerStandIn.HttpError notFound(String what) {
        return new RestServerStandIn.HttpError(404, "no " + what);
    }

    // ---- look-ups (404 when missing); devices are found by id or serial ----

    Plant plant(String id) {
        Plant p = plants.get(id);
        if (p == null) throw notFound("plant " + id);
        return p;
    }

    Room room(Plant p, String id) {
        return p.rooms.stream().filter(r -> r.id.equals(id)).findFirst().orElseThrow(() -> notFound("room " + id + " in " + p.id));
    }

    /** Every device of the plant, the things of its hubs included. */
    List<JsonObject> allDevices(Plant p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : p.devices) {
            all.add(d);
            if (d.has("hubManThings")) d.getAsJsonArray("hubManThings").forEach(t -> all.add(t.getAsJsonObject()));
        }
        return all;
    }

    JsonObject findDevice(Plant p, String key) {
        for (JsonObject d : allDevices(p)) if (key.equals(str(d, "id")) || key.equals(str(d, "serial"))) return d;
        return null;
    }

    JsonObject device(Plant p, String key) {
        JsonObject d = findDevice(p, key);
        if (d == null) throw notFound("device " + key + " in " + p.id);
        return d;
    }

    JsonObject thermostat(Plant p, String key) {
        JsonObject d = findDevice(p, key);
        if (d == null || !"THERMOSTAT".equals(str(d, "deviceType"))) throw notFound("thermostat " + key + " in " + p.id);
        return d;
    }

    Plant plantOfDevice(String key) {
        return plants.values().stream().filter(p -> findDevice(p, key) != null).findFirst().orElseThrow(() -> notFound("device " + key));
    }

    Plant plantOfScene(String sceneId) {
        for (Plant p : plants.values()) for (JsonObject s : p.scenes) if (sceneId.equals(str(s, "id"))) return p;
        throw notFound("scene " + sceneId);
    }

    JsonObject scene(Plant p, String sceneId) {
        return p.scenes.stream().filter(s -> sceneId.equals(str(s, "id"))).findFirst().orElseThrow(() -> notFound("scene " + sceneId + " in " + p.id));
    }

    // ---- changes ----

    JsonObject newDevice(String type, String serial, String name, String roomId) {
        return obj("id", newId("dev"), "serial", serial, "name", name, "deviceType", type, "deviceEnvironmentId", roomId,
                "isHub", false, "status", true, "canBeUsedInScene", true, "timeCreated", Instant.now().toString());
    }

    /** Removes the device (or hub thing) and forgets its parameters and those of its things. */
    void removeDevice(Plant p, JsonObject d) {
        p.devices.remove(d);
        for (JsonObject hub : p.devices) if (hub.has("hubManThings")) hub.getAsJsonArray("hubManThings").remove(d);
        parameters.remove(str(d, "serial"));
        if (d.has("hubManThings")) d.getAsJsonArray("hubManThings").forEach(t -> parameters.remove(str(t.getAsJsonObject(), "serial")));
    }

    void removePlant(Plant p) {
        for (JsonObject d : allDevices(p)) parameters.remove(str(d, "serial"));
        plants.remove(p.id);
    }

    /** Sorts by listOrder, unordered items last, keeping their order otherwise. */
    static <T> void sortByListOrder(List<T> list, Function<T, Integer> order) {
        list.sort(Comparator.comparing(order, Comparator.nullsLast(Comparator.naturalOrder())));
    }

    static Integer listOrder(JsonObject o) {
        return !has(o, "listOrder") ? null : o.get("listOrder").getAsInt();
    }

    // ---- parameters ----

    void setParameter(String serial, String name, String value) {
        parameters.computeIfAbsent(serial, k -> new LinkedHashMap<>()).put(name, new Value(value, System.currentTimeMillis()));
    }

    Map<String, String> parameters(String serial) {
        Map<String, String> out = new LinkedHashMap<>();
        parameters.getOrDefault(serial, Map.of()).forEach((k, v) -> out.put(k, v.text()));
        return out;
    }

    /** MeasurementModel JSON of the named parameters that are stored (all of them when names is empty). */
    JsonArray measurements(String plantId, String serial, List<String> names) {
        Map<String, Value> stored = parameters.getOrDefault(serial, Map.of());
        JsonArray out = new JsonArray();
        for (String name : names.isEmpty() ? stored.keySet() : names) {
            Value v = stored.get(name);
            if (v == null) continue;
            boolean numeric = v.text() != null && NUMBER.matcher(v.text()).matches();
            out.add(obj("clientId", plantId, "resId", serial, "parameter", name, "paramType", numeric ? "DOUBLE" : "STRING",
                    "stringVal", v.text(), "doubleVal", numeric ? Double.parseDouble(v.text()) : null, "when", v.when()));
        }
        return out;
    }

    // ---- JSON shapes ----

    /** PlantRoomModel JSON; a GROUP carries its rooms in "groupEnvironments". */
    JsonObject roomJson(Plant p, Room r) {
        JsonObject o = obj("id", r.id, "name", r.name, "imgRelativePath", r.image == null ? null : "tags/" + p.id + "/downloadtagimage/" + r.id,
                "type", r.type, "timeCreated", r.timeCreated, "listOrder", r.listOrder);
        if ("GROUP".equals(r.type)) {
            JsonArray envs = new JsonArray();
            for (String id : r.environmentIds) envs.add(roomJson(p, room(p, id)));
            o.add("groupEnvironments", envs);
        }
        return o;
    }

    JsonArray roomsJson(Plant p) {
        JsonArray a = new JsonArray();
        for (Room r : p.rooms) a.add(roomJson(p, r));
        return a;
    }

    /** ThermostatRespModel JSON of every thermostat of the plant. */
    JsonArray thermostatsJson(Plant p) {
        JsonArray a = new JsonArray();
        for (JsonObject d : p.devices) {
            if (!"THERMOSTAT".equals(str(d, "deviceType"))) continue;
            JsonObject t = new JsonObject();
            for (String k : new String[]{"id", "isHub", "listOrder", "name", "serial", "thermostatVersion"})
                if (d.has(k)) t.add(k, d.get(k).deepCopy());
            a.add(t);
        }
        return a;
    }

    /** The plant's own fields, without any list. */
    JsonObject plantInfo(Plant p) {
        return obj("id", p.id, "name", p.name, "lat", p.lat, "lng", p.lng, "geoLocalizationEnabled", p.geoLocalizationEnabled,
                "userProperties", obj("id", "up-" + p.id, "type", "CREATOR", "userEmail", "tester@example.invalid"));
    }

    /** PlantDetailRespModel JSON: every device list and "thermostats" are present, empty or not. */
    JsonObject plantDetail(Plant p) {
        JsonObject o = plantInfo(p);
        for (String list : LIST_OF_TYPE.values()) o.add(list, new JsonArray());
        for (JsonObject d : p.devices) {
            String list = LIST_OF_TYPE.get(str(d, "deviceType"));
            if (list != null) o.getAsJsonArray(list).add(d.deepCopy());
        }
        o.add("thermostats", thermostatsJson(p));
        o.add("scenes", copy(p.scenes));
        return o;
    }

    /** PlantTree JSON: the plant, its rooms, all its devices (thermostats too, hubs with their things), scenes, thermostats. */
    JsonObject tree(Plant p) {
        return obj("plant", plantInfo(p), "rooms", roomsJson(p), "devices", copy(p.devices), "scenes", copy(p.scenes),
                "thermostats", thermostatsJson(p));
    }

    static JsonArray copy(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(o -> a.add(o.deepCopy()));
        return a;
    }

    /** A JSON object of key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String key = (String) kv[i];
            if (kv[i + 1] instanceof JsonElement e) o.add(key, e);
            else if (kv[i + 1] instanceof Number n) o.addProperty(key, n);
            else if (kv[i + 1] instanceof Boolean b) o.addProperty(key, b);
            else if (kv[i + 1] != null) o.addProperty(key, kv[i + 1].toString());
        }
        return o;
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    /** The member as a string, or null when missing or JSON null. */
    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }

    // ---- seed: one made-up plant ----

    void seed() {
        Plant p = new Plant(newId("plant"), "Home");
        p.lat = "45.0000";
        p.lng = "9.0000";
        plants.put(p.id, p);
        Room living = new Room(newId("room"), "Living room", "ENVIRONMENT"), kitchen = new Room(newId("room"), "Kitchen", "ENVIRONMENT");
        Room bedroom = new Room(newId("room"), "Bedroom", "ENVIRONMENT"), day = new Room(newId("room"), "Day zone", "GROUP");
        day.environmentIds.addAll(List.of(living.id, kitchen.id));
        p.rooms.addAll(List.of(living, kitchen, bedroom, day));

        seedDevice(p, "SHUTTER", "SH00000001", "Window shutter", living.id, "status", "1", "value", "0", "targetValue", "100");
        seedDevice(p, "DIVERTER", "DV00000002", "Wall lamp", kitchen.id, "status", "1", "value", "0", "powCons", "0000012", "delay", "0");
        seedDevice(p, "PROBE", "PR00000003", "Hall probe", bedroom.id, "status", "1", "temperature", "19.5", "offsetTerm", "0");
        JsonObject button = seedDevice(p, "SCENE_BUTTON", "SB00000004", "Door button", living.id, "status", "1", "idxScenario", "1");
        seedDevice(p, "BLIND", "BL00000005", "Bedroom blind", bedroom.id, "status", "1", "statoTapparella", "0",
                "currentValue", "50", "targetValue", "50", "tempoSalita", "20", "tempoDiscesa", "18");
        seedDevice(p, "AUTOMATION_SC", "SC00000006", "Gate", null, "status", "1", "startAuto1", "0", "startAuto2", "0", "scImpulseLength", "1")
                .addProperty("iconRef", "ic_automation_0770");
        seedDevice(p, "AUTOMATION_HV", "HV00000007", "Garage door", null, "status", "1", "configuration", "1")
                .addProperty("iconRef", "ic_automation_0770");
        JsonObject hub = seedDevice(p, "HUB_MANAGED", "HB00000008", "Radio hub", living.id, "status", "1");
        hub.addProperty("isHub", true);
        JsonArray things = new JsonArray();
        for (String[] t : new String[][]{{"LIGHT", "HL00000009", "Ceiling light"}, {"DIMMER", "HD00000010", "Dimmer"}, {"AUTOMATION", "HA00000011", "Awning"}}) {
            JsonObject thing = newDevice("HUB_MANAGED", t[1], t[2], living.id);
            thing.addProperty("objectType", t[0]);
            things.add(thing);
            for (String[] kv : new String[][]{{"name", t[2]}, {"type", t[0]}, {"status", "1"}, {"value", "0"}}) setParameter(t[1], kv[0], kv[1]);
        }
        hub.add("hubManThings", things);
        seedDevice(p, "THERMOSTAT", "T200000012", "Bedroom thermostat", bedroom.id, "temperature", "19.0", "currentsetpoint", "+20.0",
                "mode", "1", "status", "1", "reg", "1", "online", "1").addProperty("thermostatVersion", "V2");
        seedDevice(p, "THERMOSTAT", "TW00000013", "Living thermostat", living.id, "temperature", "20.5", "currentsetpoint", "+21.0",
                "mode", "1", "program", "1", "status", "1", "fancoil", "0", "humidity", "48", "scale", "0", "reg", "1", "online", "1",
                "name", "Living thermostat").addProperty("thermostatVersion", "V1");

        JsonArray commands = new JsonArray();
        commands.add(command("DV00000002", obj("value", "0"), null, 0));
        commands.add(command("TW00000013", obj("currentsetpoint", "+18.0"), null, 0));
        JsonObject scene = obj("id", newId("scene"), "name", "Good night", "cronExpression", "0 0 23 * * ?", "timezoneId", "Europe/Rome",
                "timeCreated", System.currentTimeMillis(), "sceneCommands", commands);
        p.scenes.add(scene);
        button.add("scenesActions", obj("1", str(scene, "id")));
    }

    private JsonObject seedDevice(Plant p, String type, String serial, String name, String roomId, String... params) {
        JsonObject d = newDevice(type, serial, name, roomId);
        p.devices.add(d);
        for (int i = 0; i + 1 < params.length; i += 2) setParameter(serial, params[i], params[i + 1]);
        return d;
    }

    /** SceneCommandRespModel JSON; parValues is always present. */
    JsonObject command(String resourceId, JsonObject parValues, String channel, int delayMillis) {
        return obj("id", newId("cmd"), "parValues", parValues, "resourceId", resourceId, "channel", channel, "delayMillis", delayMillis,
                "timeCreated", System.currentTimeMillis());
    }
}
