/*
 * Builds the Gson used for feed JSON: snake_case field mapping, booleans that also accept numbers,
 * Room and FeedItem deserializers, and four response deserializers. The response deserializers
 * hold a second Gson that has the same naming and shared adapters but not themselves, so their own
 * fromJson calls on the response type map fields directly instead of re-entering the same
 * deserializer. On a nonzero status_code they fill the error from the "data" member as a
 * RequestError. setup wires all of this and passes the result to the provider builder as a
 * singleton.
 */
package com.bytedance.android.livesdk.feed.gson;

import com.bytedance.android.live.GsonHelper;
import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.network.response.BasicResponse;
import com.bytedance.android.live.network.response.DataResponse;
import com.bytedance.android.live.network.response.ExtraResponse;
import com.bytedance.android.live.network.response.GenericResponse;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.livesdk.feed.di.FeedItemDeserializer;
import com.bytedance.android.livesdk.feed.di.provider.ConfigProvider;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GsonConfigurator implements ConfigProvider<Gson> {

    /**
     * Reads a boolean from true/false, from an integer (0 is false, any other value such as 1 or
     * -1 is true) or from null, which gives null; strings and other tokens throw
     * JsonParseException.
     */
    private static class BooleanAdapter extends TypeAdapter<Boolean> {

        @Override
        public Boolean read(JsonReader reader) throws IOException {
            JsonToken jsonToken = reader.peek();
            switch (jsonToken) {
                case BOOLEAN:
                    return reader.nextBoolean();
                case NUMBER:
                    return reader.nextInt() != 0;
                case NULL:
                    reader.nextNull();
                    break;
                default:
                    throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + jsonToken);
            }
            // Only the NULL case reaches here, after the null token has been consumed.
            return null;
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }
    }

    /**
     * Holds the Gson passed in by setup, which is the response Gson without the response
     * deserializers.
     */
    private static abstract class BaseDeserializer<T> implements JsonDeserializer<T> {

        protected Gson gson;

        public BaseDeserializer(Gson gson) {
            this.gson = gson;
        }
    }

    private static class BasicResponseDeserializer extends BaseDeserializer<BasicResponse> {

        BasicResponseDeserializer(Gson gson) {
            super(gson);
        }

        @Override
        public BasicResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Parses all fields first; only a nonzero statusCode adds an error, read from the
            // "data" member.
            BasicResponse response = gson.fromJson(json, typeOfT);
            if (response.statusCode != 0) {
                JsonObject json_obj = json.getAsJsonObject();
                // A missing "data" member makes get return null, and Gson's fromJson returns null
                // for a null element, so error stays null.
                response.error = gson.fromJson(json_obj.get("data"), RequestError.class);
            }
            return response;
        }

    }

    private static class ExtraResponseDeserializer extends BaseDeserializer<ExtraResponse> {

        public ExtraResponseDeserializer(Gson gson) {
            super(gson);
        }

        @Override
        public ExtraResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject json_obj = json.getAsJsonObject();
            // status_code is read straight from the tree, so the JSON must be an object with a
            // numeric status_code member.
            int status_code = json_obj.get("status_code").getAsInt();
            if (status_code == 0) {
                return gson.fromJson(json, typeOfT);
            } else {
                // On failure the response is built by hand: only statusCode, extra and error are
                // set, and every other field keeps its default.
                ExtraResponse response = new ExtraResponse();
                response.statusCode = status_code;
                response.extra = gson.fromJson(json_obj.get("extra"), Extra.class);
                response.error = gson.fromJson(json_obj.get("data"), RequestError.class);
                return response;
            }
        }

    }

    private static class DataResponseDeserializer extends BaseDeserializer<DataResponse> {

        DataResponseDeserializer(Gson gson) {
            super(gson);
        }

        @Override
        public DataResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Same flow as BasicResponseDeserializer: a full parse with the requested type, then a
            // RequestError from "data" when statusCode is nonzero.
            DataResponse response = gson.fromJson(json, typeOfT);
            if (response.statusCode != 0) {
                JsonObject json_obj = json.getAsJsonObject();
                response.error = gson.fromJson(json_obj.get("data"), RequestError.class);
            }
            return response;
        }
    }

    private static class GenericResponseDeserializer extends BaseDeserializer<GenericResponse> {

        public GenericResponseDeserializer(Gson gson) {
            super(gson);
        }

        @Override
        public GenericResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject json_obj = json.getAsJsonObject();
            int status_code = json_obj.get("status_code").getAsInt();
            if (status_code == 0) {
                return gson.fromJson(json, typeOfT);
            } else {
                GenericResponse response = new GenericResponse();
                response.statusCode = status_code;
                response.error = gson.fromJson(json_obj.get("data"), RequestError.class);
                // The extra type comes from the second type argument when there is one, e.g.
                // GenericResponse<Foo, MyExtra> reads "extra" as MyExtra; with one or no type
                // argument, or a raw type, it is read as Extra.
                if (typeOfT instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) typeOfT;
                    Type[] typeArguments = parameterizedType.getActualTypeArguments();
                    if (typeArguments.length <= 1) {
                        response.extra = gson.fromJson(json_obj.get("extra"), Extra.class);
                    } else {
                        // the second type argument is the extra type
                        response.extra = (Extra) gson.fromJson(json_obj.get("extra"), typeArguments[1]);
                    }
                } else {
                    response.extra = gson.fromJson(json_obj.get("extra"), Extra.class);
                }
                return response;
            }
        }
    }

    /**
     * Uses GsonHelper's Gson rather than either Gson built here, then calls init on each parsed
     * room before returning it.
     */
    private static class RoomDeserializer implements JsonDeserializer<Room> {
        private Gson gson;

        public RoomDeserializer() {
            // GsonHelper.get() runs when createTypeAdapters builds this deserializer, that is,
            // during setup.
            gson = GsonHelper.get();
        }

        @Override public Room deserialize(JsonElement json, Type typeOfT,
                                          JsonDeserializationContext context) throws JsonParseException {
            Room room = gson.fromJson(json, typeOfT);
            room.init();
            return room;

        }
    }

    /**
     * The same adapter instances are registered on both builders in setup; the primitive and boxed
     * boolean types each map to a BooleanAdapter so fields of either type accept numbers.
     */
    private static Map<Type, Object> createTypeAdapters() {
        Map<Type, Object> adapters = new HashMap<>();
        adapters.put(Room.class, new RoomDeserializer());
        adapters.put(FeedItem.class, new FeedItemDeserializer());
        adapters.put(Boolean.class, new BooleanAdapter());
        adapters.put(boolean.class, new BooleanAdapter());
        return adapters;
    }

    @Override public ProviderBuilder<Gson> setup(ConfigProvider.ProviderBuilder<Gson> builder) {
        GsonBuilder gsonBuilder = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Map<Type, Object> typeAdapters = createTypeAdapters();
        if (typeAdapters != null) {
            for (Type type : typeAdapters.keySet()) {
                gsonBuilder.registerTypeAdapter(type, typeAdapters.get(type));
            }
        }
        // a separate Gson without the response deserializers, used inside them
        GsonBuilder responseGsonBuilder = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        if (typeAdapters != null) {
            for (Type type: typeAdapters.keySet()) {
                responseGsonBuilder.registerTypeAdapter(type, typeAdapters.get(type));
            }
        }
        Gson responseGson = responseGsonBuilder.create();

        // Registered by raw class, so parameterized forms such as GenericResponse<T, E> also reach
        // these deserializers, which is why typeOfT can be a ParameterizedType.
        gsonBuilder.registerTypeAdapter(BasicResponse.class, new BasicResponseDeserializer(responseGson));
        gsonBuilder.registerTypeAdapter(DataResponse.class, new DataResponseDeserializer(responseGson));
        gsonBuilder.registerTypeAdapter(GenericResponse.class, new GenericResponseDeserializer(responseGson));
        gsonBuilder.registerTypeAdapter(ExtraResponse.class, new ExtraResponseDeserializer(responseGson));

        return builder.provideWith(gsonBuilder.create()).asSingleton();
    }

}
