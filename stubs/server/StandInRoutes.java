/*
 * Stand-in for the app's REST server (the real one commands thermostats and devices and is not rebuilt):
 * its route table. Each route reads or changes the in-memory StandInState and answers with the JSON the
 * app expects (BaseRespModel<T> is {"data": T}). Plants, rooms ("tags"), groups, devices, scenes and their order
 * change the tree later reads return; commands and scene runs store parameters that later reads return.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import server.RestServerStandIn.Handler;
import server.RestServerStandIn.HttpError;
import server.RestServerStandIn.Reply;
import server.RestServerStandIn.Request;
import server.RestServerStandIn.Route;
import server.StandInState.Plant;
import server.StandInState.Room;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.StandInState.has;
import static server.StandInState.obj;
import static server.StandInState.str;

/**
 * Builds the ordered route list that RestServerStandIn.dispatch scans, where the first route with
 * a matching verb, segment count and fixed segments wins, so "tags/{plantId}/order" must be added
 * before "tags/{plantId}/{roomId}" to be reachable. Every handler runs while
 * RestServerStandIn.handle holds the lock on the shared StandInState, and changes its plants,
 * rooms and device JsonObjects in place. inBody turns an HttpError raised while looking up an id
 * named in the body into a 400. Each route answers either wrapped as {"data": ...} through data or
 * bare through json.
 */
final class StandInRoutes {

    private StandInRoutes() { }

    /** The routes, relative to the base path; fixed segments ("order", "parameters") come before variables. */
    static List<Route> table(StandInState s) {
        List<Route> t = new ArrayList<>();
        // plants
        add(t, "GET", "plants", r -> {
            JsonArray a = new JsonArray();
            s.plants.values().forEach(p -> a.add(s.plantDetail(p)));
            return data(a);
        });
        add(t, "POST", "plants", r -> {
            JsonObject b = r.json();
            Plant p = new Plant(s.newId("plant"), required(b, "name"));
            updatePlant(p, b);
            s.plants.put(p.id, p);
            return json(s.plantDetail(p));
        });
        add(t, "PUT", "plants/{plantId}", r -> json(s.plantDetail(updatePlant(s.plant(r.var("plantId")), r.json()))));
        add(t, "DELETE", "plants/{plantId}", r -> {
            s.removePlant(s.plant(r.var("plantId")));
            return data(new JsonPrimitive(true));
        });
        add(t, "GET", "plants/{plantId}/tree", r -> data(s.tree(s.plant(r.var("plantId")))));

        // thermostats
        add(t, "POST", "plants/{plantId}/thermostats", r -> {
            Plant p = s.plant(r.var("plantId"));
            JsonObject b = r.json();
            String room = str(b, "environmentId") != null ? str(b, "environmentId") : str(b, "deviceEnvironmentId");
            JsonObject d = addOrUpdate(s, p, "THERMOSTAT", required(b, "serial"), str(b, "name"), room);
            d.addProperty("thermostatVersion", str(b, "thermostatVersion") != null ? str(b, "thermostatVersion") : "V1");
            if (has(b, "isHub")) d.addProperty("isHub", b.get("isHub").getAsBoolean());
            return json(s.plantDetail(p));
        });
        add(t, "GET", "plants/{plantId}/thermostats/{resId}/parameters", r -> {
            Plant p = s.plant(r.var("plantId"));
            return json(s.measurements(p.id, str(s.thermostat(p, r.var("resId")), "serial"), csv(r.query().get("parameters"))));
        });
        add(t, "GET", "plants/{plantId}/thermostats/{resId}/online", r -> {
            Plant p = s.plant(r.var("plantId"));
            return json(obj("isOnline", !"0".equals(s.parameters(str(s.thermostat(p, r.var("resId")), "serial")).get("online"))));
        });
        add(t, "POST", "plants/{plantId}/thermostats/{resId}/commands/{topic}", r -> {
            JsonObject d = s.thermostat(s.plant(r.var("plantId")), r.var("resId")), b = r.json();
            storeAll(s, d, b);
            if (str(b, "name") != null) d.addProperty("name", str(b, "name"));
            return json(result(d, r.var("topic")));
        });
        add(t, "DELETE", "plants/{plantId}/thermostats/{resId}", r -> {
            Plant p = s.plant(r.var("plantId"));
            s.removeDevice(p, s.thermostat(p, r.var("resId")));
            return json(s.plantDetail(p));
        });

        // devices of a plant
        add(t, "PUT", "plants/{plantId}/devices/order", r -> {
            Plant p = s.plant(r.var("plantId"));
            order(r.json()).forEach((id, i) -> inBody(() -> s.device(p, id)).addProperty("listOrder", i));
            StandInState.sortByListOrder(p.devices, StandInState::listOrder);
            return data(StandInState.copy(p.devices));
        });
        add(t, "POST", "plants/{plantId}/devices/parameters", r -> {
            Plant p = s.plant(r.var("plantId"));
            JsonObject b = r.json(), byDevice = new JsonObject();
            for (String id : strings(b, "resourceIds")) {
                JsonObject d = s.findDevice(p, id);
                byDevice.add(id, d == null ? new JsonArray() : s.measurements(p.id, str(d, "serial"), strings(b, "parameters")));
            }
            return json(obj("devicesMeasurements", byDevice));
        });
        add(t, "POST", "plants/{plantId}/devices", r -> {
            Plant p = s.plant(r.var("plantId"));
            JsonObject b = r.json();
            String type = required(b, "deviceType");
            if (!StandInState.DEVICE_TYPES.contains(type)) throw new HttpError(400, "unknown deviceType " + type);
            JsonObject d = addOrUpdate(s, p, type, required(b, "serial"), str(b, "name"), str(b, "environmentId"));
            if (type.equals("THERMOSTAT")) d.addProperty("thermostatVersion", "V2");
            return json(s.plantDetail(p));
        });
        Handler removeDevice = r -> {
            Plant p = s.plant(r.var("plantId"));
            s.removeDevice(p, s.device(p, r.var("deviceId")));
            return json(s.plantDetail(p));
        };
        add(t, "DELETE", "plants/{plantId}/devices/{deviceId}", removeDevice);
        add(t, "POST", "plants/{plantId}/devices/{deviceId}", removeDevice);
        add(t, "POST", "plants/{plantId}/hubs/{hubSerial}/commands/{topic}", r -> {
            JsonObject d = s.device(s.plant(r.var("plantId")), r.var("hubSerial")), b = r.json();
            storeAll(s, d, b);
            if (r.var("topic").equals("05") && str(b, "name") != null) d.addProperty("name", str(b, "name"));
            return json(result(d, r.var("topic")));
        });

        // scenes
        add(t, "PUT", "plants/{plantId}/scenes/order", r -> {
            Plant p = s.plant(r.var("plantId"));
            order(r.json()).forEach((id, i) -> inBody(() -> s.scene(p, id)).addProperty("listOrder", i));
            StandInState.sortByListOrder(p.scenes, StandInState::listOrder);
            return data(StandInState.copy(p.scenes));
        });
        add(t, "POST", "plants/{plantId}/scenes", r -> {
            Plant p = s.plant(r.var("plantId"));
            JsonObject scene = obj("id", s.newId("scene"), "timeCreated", System.currentTimeMillis());
            fillScene(s, p, scene, r.json());
            p.scenes.add(scene);
            return json(s.plantDetail(p));
        });
        add(t, "DELETE", "plants/{plantId}/scenes/{sceneId}", r -> {
            Plant p = s.plant(r.var("plantId"));
            p.scenes.remove(s.scene(p, r.var("sceneId")));
            return data(s.plantDetail(p));
        });
        add(t, "PUT", "scenes/{sceneId}", r -> {
            Plant p = s.plantOfScene(r.var("sceneId"));
            JsonObject scene = s.scene(p, r.var("sceneId"));
            fillScene(s, p, scene, r.json());
            return data(scene.deepCopy());
        });
        add(t, "POST", "scenes/{sceneId}/execute", r -> {
            Plant p = s.plantOfScene(r.var("sceneId"));
            for (JsonElement e : s.scene(p, r.var("sceneId")).getAsJsonArray("sceneCommands")) {
                JsonObject d = s.findDevice(p, str(e.getAsJsonObject(), "resourceId"));
                if (d != null) storeAll(s, d, e.getAsJsonObject().getAsJsonObject("parValues"));
            }
            return data(new JsonPrimitive(true));
        });

        // rooms ("tags") and groups
        add(t, "GET", "tags/{plantId}", r -> data(s.roomsJson(s.plant(r.var("plantId")))));
        add(t, "POST", "tags/{plantId}", r -> {
            Plant p = s.plant(r.var("plantId"));
            JsonObject b = r.json();
            String type = str(b, "type") == null ? "ENVIRONMENT" : str(b, "type");
            if (!type.equals("ENVIRONMENT") && !type.equals("GROUP")) throw new HttpError(400, "unknown room type " + type);
            Room room = new Room(s.newId("room"), required(b, "name"), type);
            if (type.equals("GROUP")) room.environmentIds.addAll(environments(s, p, strings(b, "associatedEnvironmentsIds")));
            p.rooms.add(room);
            return data(s.roomJson(p, room));
        });
        add(t, "PUT", "tags/{plantId}/order", r -> {
            Plant p = s.plant(r.var("plantId"));
            order(r.json()).forEach((id, i) -> inBody(() -> s.room(p, id)).listOrder = i);
            StandInState.sortByListOrder(p.rooms, room -> room.listOrder);
            return data(s.roomsJson(p));
        });
        add(t, "PUT", "tags/{plantId}/{roomId}", r -> {
            Plant p = s.plant(r.var("plantId"));
            Room room = s.room(p, r.var("roomId"));
            room.name = required(r.json(), "name");
            return data(s.roomJson(p, room));
        });
        add(t, "DELETE", "tags/{plantId}/{roomId}", r -> {
            Plant p = s.plant(r.var("plantId"));
            Room room = s.room(p, r.var("roomId"));
            p.rooms.remove(room);
            p.rooms.forEach(group -> group.environmentIds.remove(room.id));
            for (JsonObject d : s.allDevices(p)) if (room.id.equals(str(d, "deviceEnvironmentId"))) d.remove("deviceEnvironmentId");
            return data(new JsonPrimitive(true));
        });
        add(t, "PUT", "tags/{plantId}/{roomId}/environments", r -> {
            Plant p = s.plant(r.var("plantId"));
            Room room = s.room(p, r.var("roomId"));
            if (!room.type.equals("GROUP")) throw new HttpError(400, "room " + room.id + " is not a GROUP");
            List<String> ids = environments(s, p, strings(r.json(), "associatedEnvironmentsIds"));
            room.environmentIds.clear();
            room.environmentIds.addAll(ids);
            return data(s.roomJson(p, room));
        });
        add(t, "PUT", "tags/{plantId}/{roomId}/devices", r -> {
            Plant p = s.plant(r.var("plantId"));
            Room room = s.room(p, r.var("roomId"));
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : strings(r.json(), "associatedDevicesIds")) chosen.add(inBody(() -> s.device(p, id)));
            for (JsonObject d : s.allDevices(p)) if (room.id.equals(str(d, "deviceEnvironmentId"))) d.remove("deviceEnvironmentId");
            chosen.forEach(d -> d.addProperty("deviceEnvironmentId", room.id));
            return data(new JsonPrimitive(true));
        });
        add(t, "POST", "tags/{plantId}/uploadtagimage/{roomId}", r -> {
            Plant p = s.plant(r.var("plantId"));
            Room room = s.room(p, r.var("roomId"));
            room.image = multipartFile(r.body(), r.contentType());
            return data(s.roomJson(p, room));
        });
        add(t, "DELETE", "tags/{plantId}/uploadtagimage/{roomId}", r -> {
            Plant p = s.plant(r.var("plantId"));
            Room room = s.room(p, r.var("roomId"));
            room.image = null;
            return data(s.roomJson(p, room));
        });
        add(t, "GET", "tags/{plantId}/downloadtagimage/{roomId}", r -> {
            Room room = s.room(s.plant(r.var("plantId")), r.var("roomId"));
            if (room.image == null) throw new HttpError(404, "no image for room " + room.id);
            return new Reply(200, "image/jpeg", room.image);
        });

        // devices by resource id (id or serial), in whichever plant holds them
        add(t, "GET", "devices/{resourceId}/parameters", r -> {
            Plant p = s.plantOfDevice(r.var("resourceId"));
            return json(s.measurements(p.id, str(s.device(p, r.var("resourceId")), "serial"), csv(r.query().get("parameters"))));
        });
        add(t, "POST", "devices/{resourceId}/commands/{topic}", r -> {
            JsonObject d = s.device(s.plantOfDevice(r.var("resourceId")), r.var("resourceId"));
            for (String[] pair : commandPairs(r.json())) s.setParameter(str(d, "serial"), pair[0], pair[1]);
            return data(result(d, r.var("topic")));
        });
        add(t, "PUT", "devices/{resourceId}", r -> {
            Plant p = s.plantOfDevice(r.var("resourceId"));
            JsonObject d = s.device(p, r.var("resourceId")), b = r.json();
            if (b.has("name")) d.addProperty("name", str(b, "name"));
            if (b.has("iconRef")) d.addProperty("iconRef", str(b, "iconRef"));
            String room = str(b, "deviceEnvironmentId");
            if (room != null && !room.isBlank()) d.addProperty("deviceEnvironmentId", inBody(() -> s.room(p, room)).id);
            else if (b.has("deviceEnvironmentId")) d.remove("deviceEnvironmentId");
            return data(d.deepCopy());
        });
        add(t, "PUT", "devices/{resourceId}/scenes", r -> {
            JsonObject d = s.device(s.plantOfDevice(r.var("resourceId")), r.var("resourceId"));
            JsonObject actions = r.json().getAsJsonObject("scenesActions");
            if (actions == null) throw new HttpError(400, "scenesActions is required");
            d.add("scenesActions", actions.deepCopy());
            return data(d.deepCopy());
        });
        return t;
    }

    private static void add(List<Route> t, String method, String pattern, Handler h) {
        t.add(new Route(method, pattern.split("/"), h));
    }

    // ---- helpers ----

    private static Reply json(JsonElement e) {
        return Reply.json(200, e);
    }

    private static Reply data(JsonElement e) {
        return json(obj("data", e));
    }

    private static JsonObject result(JsonObject device, String topic) {
        return obj("result", "OK", "resourceId", str(device, "serial"), "topic", topic);
    }

    /** A look-up for an id given in a body: a missing one is a bad request (400), not a missing route. */
    private static <T> T inBody(Supplier<T> lookup) {
        try {
            return lookup.get();
        } catch (HttpError e) {
            throw new HttpError(400, e.getMessage());
        }
    }

    private static String required(JsonObject b, String key) {
        String v = str(b, key);
        if (v == null || v.isBlank()) throw new HttpError(400, key + " is required");
        return v;
    }

    /** A JSON array of strings, empty when the key is missing or null. */
    private static List<String> strings(JsonObject b, String key) {
        List<String> out = new ArrayList<>();
        if (has(b, key)) b.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static List<String> csv(String value) {
        List<String> out = new ArrayList<>();
        if (value != null) for (String v : value.split(",")) if (!v.isBlank()) out.add(v.trim());
        return out;
    }

    /** An order body {id: "0", ...} as id -> position. */
    private static Map<String, Integer> order(JsonObject b) {
        Map<String, Integer> out = new LinkedHashMap<>();
        b.entrySet().forEach(e -> out.put(e.getKey(), Integer.parseInt(e.getValue().getAsString().trim())));
        return out;
    }

    /** Stores every non-null member of the body as a parameter of the device. */
    private static void storeAll(StandInState s, JsonObject device, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (!e.getValue().isJsonNull()) s.setParameter(str(device, "serial"), e.getKey(), e.getValue().getAsString());
    }

    private static Plant updatePlant(Plant p, JsonObject b) {
        if (str(b, "name") != null) p.name = str(b, "name");
        if (b.has("lat")) p.lat = str(b, "lat");
        if (b.has("lng")) p.lng = str(b, "lng");
        if (has(b, "geoLocalizationEnabled")) p.geoLocalizationEnabled = b.get("geoLocalizationEnabled").getAsBoolean();
        return p;
    }

    /** The ids, each checked to be an ENVIRONMENT room of the plant (400 otherwise). */
    private static List<String> environments(StandInState s, Plant p, List<String> ids) {
        for (String id : ids)
            if (!inBody(() -> s.room(p, id)).type.equals("ENVIRONMENT")) throw new HttpError(400, id + " is not an ENVIRONMENT room");
        return ids;
    }

    /** Adds a device, or renames and moves the one that already has this serial in the plant; the device reports its name. */
    private static JsonObject addOrUpdate(StandInState s, Plant p, String type, String serial, String name, String roomId) {
        String room = roomId == null || roomId.isBlank() ? null : inBody(() -> s.room(p, roomId)).id;
        JsonObject d = s.findDevice(p, serial);
        if (d == null) p.devices.add(d = s.newDevice(type, serial, name, room));
        if (name != null) {
            d.addProperty("name", name);
            s.setParameter(serial, "name", name);
        }
        if (room != null) d.addProperty("deviceEnvironmentId", room);
        return d;
    }

    /** Sets a scene's name, timing and commands from a SceneReqModel body; every command must name a device of the plant. */
    private static void fillScene(StandInState s, Plant p, JsonObject scene, JsonObject b) {
        scene.addProperty("name", required(b, "name"));
        for (String k : new String[]{"cronExpression", "timezoneId"}) if (has(b, k)) scene.addProperty(k, str(b, k)); else scene.remove(k);
        JsonArray commands = new JsonArray();
        if (has(b, "sceneCommands")) {
            for (JsonElement e : b.getAsJsonArray("sceneCommands")) {
                JsonObject in = e.getAsJsonObject(), parValues = new JsonObject();
                String resourceId = required(in, "resourceId");
                inBody(() -> s.device(p, resourceId));
                JsonObject given = has(in, "parValues") ? in.getAsJsonObject("parValues") : new JsonObject();
                for (String k : StandInState.PAR_VALUES) if (str(given, k) != null) parValues.addProperty(k, str(given, k));
                commands.add(s.command(resourceId, parValues, str(in, "channel"), !has(in, "delayMillis") ? 0 : in.get("delayMillis").getAsInt()));
            }
        }
        scene.add("sceneCommands", commands);
    }

    /**
     * The parameter/value pairs of a device command {deviceType, parameter, payload}: "a;b" with "1;2" pair
     * up by position, a payload of "a=1;b=2" stores each pair, otherwise parameter=payload. A "pairs" array
     * of {first, second} (a Kotlin Pair as Gson writes it) is read too.
     */
    private static List<String[]> commandPairs(JsonObject b) {
        List<String[]> out = new ArrayList<>();
        if (b.has("pairs") && b.get("pairs").isJsonArray()) {
            b.getAsJsonArray("pairs").forEach(e -> out.add(new String[]{required(e.getAsJsonObject(), "first"), str(e.getAsJsonObject(), "second")}));
            return out;
        }
        String parameter = str(b, "parameter"), payload = str(b, "payload");
        if (payload == null) throw new HttpError(400, "payload is required");
        String[] names = parameter == null ? new String[0] : parameter.split(";", -1), values = payload.split(";", -1);
        if (names.length > 1 && names.length == values.length) {
            for (int i = 0; i < names.length; i++) out.add(new String[]{names[i], values[i]});
        } else if (Arrays.stream(values).allMatch(v -> v.indexOf('=') > 0)) {
            for (String v : values) out.add(v.split("=", 2));
        } else {
            out.add(new String[]{required(b, "parameter"), payload});
        }
        return out;
    }

    /** The bytes of the multipart/form-data part named "file". */
    private static byte[] multipartFile(byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!m.find()) throw new HttpError(400, "a multipart/form-data body is required");
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, headerEnd, start), end = indexOf(body, delimiter, start);
            if (headersEnd < 0 || end < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headersEnd < end && Pattern.compile(";\\s*name=\"file\"").matcher(headers).find())
                return Arrays.copyOfRange(body, headersEnd + 4, end);
            start = end + 2;
        }
        throw new HttpError(400, "no multipart part \"file\"");
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) if (data[i + j] != target[j]) continue outer;
            return i;
        }
        return -1;
    }
}
