package app.json.encoding;

import java.io.IOException;
import java.util.Map;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encodingkeys.JsonEncodingKeys;

/**
 * For kind 1 this writes a Map.Entry as two fields, key and value. Kind 0 and every other kind
 * throw EncodingException naming the object's class.
 */
public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
	public final void encode(Object obj, Object objectEncoderContext) throws IOException {
		switch (this.kind) {
			case 0: {
				final ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
				throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
			}
			case 1: {
				final Map.Entry entry = (Map.Entry) obj;
				final ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
				// The key is written before the value. With JsonObjectWriter, null keys or values
				// follow its ignoreNullValues setting.
				context.add(JsonEncodingKeys.MAP_KEY_FIELD, entry.getKey());
				context.add(JsonEncodingKeys.MAP_VALUE_FIELD, entry.getValue());
				return;
			}
			default: {
				final ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
				throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
			}
		}
    }
}
