package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.SerializationException;
import java.util.List;

/**
 * Decode-only serializer. It reads the whole value as one JSON object and assembles DramaDetail
 * from separately decoded parts.
 */
public final class DramaDetailSerializer implements KSerializer {
    public static final DramaDetailSerializer INSTANCE = new DramaDetailSerializer();
    public static final v84 descriptor;

    static {
        SerialDescriptor[] typeParameters = new SerialDescriptor[0];
        if (!hj4.y0("com.velsaren.data.api.DramaDetail")) {
            h00 builder = new h00("com.velsaren.data.api.DramaDetail");
            descriptor = new v84("com.velsaren.data.api.DramaDetail", rj4.z, builder.b.size(), fi.v0(typeParameters), builder);
        } else {
            yv0.e("Blank serial names are prohibited");
            descriptor = null;
        }
    }

    @Override
    public final void b(Encoder encoder, Object value) {
        ((DramaDetail) value).getClass();
        // Encoding always throws; the type is only ever read.
        throw new SerializationException("DramaDetail is a read-only network response");
    }

    @Override
    public final Object c(Decoder decoder) {
        // Only works with a JSON decoder; any other decoder fails this cast.
        fz1 jsonDecoder = (fz1) decoder;
        xz1 jsonObject = kz1.d(jsonDecoder.i());
        JsonElement pricingElement = (JsonElement) jsonObject.get("pricingConfig");
        Creator creator = null;
        PricingConfig pricingConfig;
        if (pricingElement != null) {
            // An explicit JSON null is treated like a missing key, giving a null pricing config.
            if (pricingElement.equals(uz1.INSTANCE)) {
                pricingElement = null;
            }
            if (pricingElement != null) {
                xy1 json = jsonDecoder.x();
                json.getClass();
                pricingConfig = (PricingConfig) json.a((KSerializer) PricingConfig.Companion.serializer(), pricingElement);
            } else {
                pricingConfig = null;
            }
        } else {
            pricingConfig = null;
        }
        xy1 json = jsonDecoder.x();
        json.getClass();
        // The pricing config is decoded separately and attached to the drama info.
        DramaInfo info = ((DramaInfo) json.a((KSerializer) DramaInfo.Companion.serializer(), jsonObject)).withPricingConfig(pricingConfig);
        JsonElement episodesElement = (JsonElement) jsonObject.get("episodes");
        List episodes;
        if (episodesElement != null) {
            // Missing or null episodes give a null list, not an empty one.
            if (episodesElement.equals(uz1.INSTANCE)) {
                episodesElement = null;
            }
            if (episodesElement != null) {
                xy1 episodesJson = jsonDecoder.x();
                episodesJson.getClass();
                episodes = (List) episodesJson.a(new wh(DramaEpisode.Companion.serializer(), 0), episodesElement);
            } else {
                episodes = null;
            }
        } else {
            episodes = null;
        }
        JsonElement creatorElement = (JsonElement) jsonObject.get("creator");
        // Creator has no JSON-null check of its own. Any present element, including a null
        // literal, goes to the serializer from b9.t.
        if (creatorElement != null) {
            xy1 creatorJson = jsonDecoder.x();
            creatorJson.getClass();
            creator = (Creator) creatorJson.a((KSerializer) b9.t(Creator.Companion.serializer()), creatorElement);
        }
        // pricingConfig is passed both inside info and as its own field.
        return new DramaDetail(info, episodes, pricingConfig, creator);
    }

    @Override
    public final SerialDescriptor e() {
        return descriptor;
    }
}
