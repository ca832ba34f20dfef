/*
 * Serves as the fallback object encoder that JsonObjectWriter takes in its constructor, with
 * behaviour chosen by kind. Kind 1 writes a Map.Entry as key and value members, and every other
 * kind rejects the object with an EncodingException naming its class.
 */
package app.json.encoding;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
	public final void encode(Object obj, Object objectEncoderContext) throws IOException {
		switch (this.kind) {
			case 0: {
				// Kind 0 and the default branch behave the same way.
				throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
			}
			case 1: {
				final Map.Entry entry = (Map.Entry) obj;
				final ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
				// Both members go through the context's Object add, so their values follow the
				// usual encodeValue rules; for example, the entry ("x", 3) yields
				// {"key":"x","value":3}.
				context.add(FieldDescriptor.of("key"), entry.getKey());
				context.add(FieldDescriptor.of("value"), entry.getValue());
				return;
			}
			default: {
				throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
			}
		}
    }
}
