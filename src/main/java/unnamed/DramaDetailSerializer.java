/*
 * Decodes a DramaDetail from a JSON object by reading four parts separately: pricingConfig, the
 * whole object as the drama info, episodes and creator. Encoding always throws, so values of this
 * type can only be read. The decoder must be a JsonDecoder, otherwise the cast fails. Each nested
 * part is decoded with the Json instance the decoder carries, so its configuration applies
 * throughout.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlin.Unit;
import kotlin.text.StringsKt;
import java.util.List;

public final class DramaDetailSerializer implements KSerializer {
    public static final DramaDetailSerializer INSTANCE = new DramaDetailSerializer();
    /**
     * A class descriptor with this serial name and no elements, built once in the static block.
     */
    public static final SerialDescriptor descriptor;

    static {
        SerialDescriptor[] typeParameters = new SerialDescriptor[0];
        // buildClassSerialDescriptor rejects blank names. This literal is not blank, so the
        // descriptor is always built.
        if (!StringsKt.isBlank("com.velsaren.data.api.DramaDetail")) {
            descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("com.velsaren.data.api.DramaDetail", typeParameters, builder -> Unit.INSTANCE);
        } else {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ((DramaDetail) value).getClass();
        throw new SerializationException("DramaDetail is a read-only network response");
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonDecoder jsonDecoder = (JsonDecoder) decoder;
        // getJsonObject throws if the top-level element is not a JSON object.
        JsonObject jsonObject = JsonElementKt.getJsonObject(jsonDecoder.decodeJsonElement());
        JsonElement pricingElement = (JsonElement) jsonObject.get("pricingConfig");
        Episode creator = null;
        PricingConfig pricingConfig;
        // A missing key and an explicit JSON null both give a null pricing config. Only other
        // elements are decoded.
        if (pricingElement != null) {
            if (pricingElement.equals(JsonNull.INSTANCE)) {
                pricingElement = null;
            }
            if (pricingElement != null) {
                Json json = jsonDecoder.getJson();
                json.getClass();
                pricingConfig = (PricingConfig) json.decodeFromJsonElement((KSerializer) PricingConfig.Companion.serializer(), pricingElement);
            } else {
                pricingConfig = null;
            }
        } else {
            pricingConfig = null;
        }
        // The whole object, not a sub-element, is decoded as the info, so its serializer sees
        // every key, including the ones decoded separately here.
        Json json = jsonDecoder.getJson();
        json.getClass();
        // The pricing config is decoded separately and attached to the drama info.
        CollectionItem info = ((CollectionItem) json.decodeFromJsonElement((KSerializer) CollectionItem.Companion.serializer(), jsonObject)).withPricingConfig(pricingConfig);
        JsonElement episodesElement = (JsonElement) jsonObject.get("episodes");
        List episodes;
        // Same rule as pricingConfig: a missing or null episodes entry becomes a null list, not an
        // empty one.
        if (episodesElement != null) {
            if (episodesElement.equals(JsonNull.INSTANCE)) {
                episodesElement = null;
            }
            if (episodesElement != null) {
                Json episodesJson = jsonDecoder.getJson();
                episodesJson.getClass();
                episodes = (List) episodesJson.decodeFromJsonElement(new ArrayListSerializer(PageItem.Companion.serializer()), episodesElement);
            } else {
                episodes = null;
            }
        } else {
            episodes = null;
        }
        JsonElement creatorElement = (JsonElement) jsonObject.get("creator");
        // Creator has no JSON-null check of its own. Any present element, including a null
        // literal, goes to the nullable creator serializer.
        if (creatorElement != null) {
            Json creatorJson = jsonDecoder.getJson();
            creatorJson.getClass();
            creator = (Episode) creatorJson.decodeFromJsonElement((KSerializer) BuiltinSerializersKt.getNullable(Episode.Companion.serializer()), creatorElement);
        }
        // The same pricingConfig is stored both inside the info and as its own field.
        return new DramaDetail(info, episodes, pricingConfig, creator);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
