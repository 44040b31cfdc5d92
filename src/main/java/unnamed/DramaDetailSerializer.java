package unnamed;

import java.util.List;

/**
 * Decode-only serializer. It reads the whole value as one JSON object and assembles DramaDetail
 * from separately decoded parts.
 */
public final class DramaDetailSerializer implements u02 {
    public static final DramaDetailSerializer INSTANCE = new DramaDetailSerializer();
    public static final v84 descriptor;

    static {
        s84[] typeParameters = new s84[0];
        if (!hj4.y0("com.velsaren.data.api.DramaDetail")) {
            h00 builder = new h00("com.velsaren.data.api.DramaDetail");
            descriptor = new v84("com.velsaren.data.api.DramaDetail", rj4.z, builder.b.size(), fi.v0(typeParameters), builder);
        } else {
            yv0.e("Blank serial names are prohibited");
            descriptor = null;
        }
    }

    @Override
    public final void b(bj4 encoder, Object value) {
        ((DramaDetail) value).getClass();
        // Encoding always throws; the type is only ever read.
        throw new z84("DramaDetail is a read-only network response");
    }

    @Override
    public final Object c(mf0 decoder) {
        // Only works with a JSON decoder; any other decoder fails this cast.
        fz1 jsonDecoder = (fz1) decoder;
        xz1 jsonObject = kz1.d(jsonDecoder.i());
        jz1 pricingElement = (jz1) jsonObject.get("pricingConfig");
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
                pricingConfig = (PricingConfig) json.a((u02) PricingConfig.Companion.serializer(), pricingElement);
            } else {
                pricingConfig = null;
            }
        } else {
            pricingConfig = null;
        }
        xy1 json = jsonDecoder.x();
        json.getClass();
        // The pricing config is decoded separately and attached to the drama info.
        DramaInfo info = ((DramaInfo) json.a((u02) DramaInfo.Companion.serializer(), jsonObject)).withPricingConfig(pricingConfig);
        jz1 episodesElement = (jz1) jsonObject.get("episodes");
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
        jz1 creatorElement = (jz1) jsonObject.get("creator");
        // Creator has no JSON-null check of its own. Any present element, including a null
        // literal, goes to the serializer from b9.t.
        if (creatorElement != null) {
            xy1 creatorJson = jsonDecoder.x();
            creatorJson.getClass();
            creator = (Creator) creatorJson.a((u02) b9.t(Creator.Companion.serializer()), creatorElement);
        }
        // pricingConfig is passed both inside info and as its own field.
        return new DramaDetail(info, episodes, pricingConfig, creator);
    }

    @Override
    public final s84 e() {
        return descriptor;
    }
}
