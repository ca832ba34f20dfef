/*
 * Value encoder that writes a String when kind is 0 and a Boolean for any other kind, each as a
 * bare JSON value.
 */
package app.json.encoding;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class PrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
	public final void encode(Object obj, Object valueEncoderContext) throws IOException {
		switch (this.kind) {
			case 0:
				((ValueEncoderContext) valueEncoderContext).add((String) obj);
				return;
			// Any non-zero kind casts obj to Boolean, so an object of another type passed here
			// throws ClassCastException.
			default:
				((ValueEncoderContext) valueEncoderContext).add(((Boolean) obj).booleanValue());
				return;
		}
    }
}
