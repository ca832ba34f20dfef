/*
 * Writes objects as JSON through Android's JsonWriter, acting both as the field context for object
 * encoders and as the value context for value encoders. encodeValue chooses a JSON form by the
 * value's type, and encodeField writes a named member and applies the null policy. The add
 * overloads either forward to these two methods or write primitives directly. Registered encoders
 * are called back with this same writer, so nested objects recurse through encodeValue on one
 * stream, and a fallback encoder handles any class without a registered encoder.
 */
package app.json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.NumberedEnum;

public final class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Used for any non-enum object whose class has no registered encoder, and called with an
     * object brace already open.
     */
    public final ObjectEncoder fallbackEncoder;
    public final JsonWriter writer;
    /**
     * When true, a null field is left out entirely, name included; when false, it is written as
     * the name followed by null.
     */
    public final boolean ignoreNullValues;
    /**
     * Read by checkNotClosed before writes; the constructor sets it to true.
     */
    public final boolean active;

    public JsonObjectWriter(
        Writer writer,
        HashMap objectEncoders,
        HashMap valueEncoders,
        MapEntryEncoder
        fallbackEncoder,
        boolean ignoreNullValues)
    {
        this.active = true;
        // Wraps the caller's Writer, so the JSON goes to it as it is built.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * The primitive field overloads write the name and then the value directly, so they skip the
     * null handling that the Object overload goes through.
     */
    @Override
	public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
		final String name = fieldDescriptor.getName();
		checkNotClosed();
		writer.name(name);
		checkNotClosed();
		writer.value(d);
		return this;
    }

	@Override
	public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
		final String name = fieldDescriptor.getName();
		checkNotClosed();
		writer.name(name);
		checkNotClosed();
		writer.value(i);
		return this;
    }

	@Override
	public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
		final String name = fieldDescriptor.getName();
		checkNotClosed();
		writer.name(name);
		checkNotClosed();
		writer.value(value);
		return this;
    }

	@Override
	public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
		final String name = fieldDescriptor.getName();
		checkNotClosed();
		writer.name(name);
		checkNotClosed();
		writer.value(value);
		return this;
    }

	/**
	 * The bare-value overloads write no name, so they belong inside an array or right after a
	 * name, as value encoders use them.
	 */
	@Override
	public final ValueEncoderContext add(String str) throws IOException {
		checkNotClosed();
		writer.value(str);
		return this;
    }

	@Override
	public final ValueEncoderContext add(boolean value) throws IOException {
		checkNotClosed();
		writer.value(value);
		return this;
    }

	@Override
	public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
		encodeField(obj, fieldDescriptor.getName());
		return this;
    }

	/**
	 * Checks run in a fixed order: null, Number, array, Collection, Map, registered object
	 * encoder, registered value encoder, enum, and finally the fallback. The first match wins, so
	 * a registered class that is also a Collection is still written as an array.
	 */
	public final JsonObjectWriter encodeValue(Object obj) throws IOException {
		final JsonWriter jsonWriter = this.writer;
		if (obj == null) {
			jsonWriter.nullValue();
			return this;
		} else if (obj instanceof Number) {
			jsonWriter.value((Number) obj);
			return this;

		} else if (obj.getClass().isArray()) {
			if (obj instanceof byte[]) {
				final byte[] byteArray = (byte[]) obj;
				checkNotClosed();
				// Flag 2 is Base64.NO_WRAP, so the bytes become a single JSON string with no line
				// breaks; for example, {1, 2, 3} is written as "AQID".
				final String encodeToString = Base64.encodeToString(byteArray, 2);
				jsonWriter.value(encodeToString);
				return this;
			}
			// Other arrays become JSON arrays; for example, int[]{1, 2} is written as [1,2].
			jsonWriter.beginArray();
			if (obj instanceof int[]) {
				final int[] ints = (int[]) obj;
				final int length = ints.length;
				int i = 0;
				while (i < length) {
					jsonWriter.value(ints[i]);
					i++;
				}
			} else if (obj instanceof long[]) {
				final long[] longs = (long[]) obj;
				final int length = longs.length;
				int i = 0;
				while (i < length) {
					final long value = longs[i];
					checkNotClosed();
					jsonWriter.value(value);
					i++;
				}
			} else if (obj instanceof double[]) {
				final double[] doubles = (double[]) obj;
				final int length = doubles.length;
				int i = 0;
				while (i < length) {
					jsonWriter.value(doubles[i]);
					i++;
				}
			} else if (obj instanceof boolean[]) {
				final boolean[] booleans = (boolean[]) obj;
				final int length = booleans.length;
				int i = 0;
				while (i < length) {
					jsonWriter.value(booleans[i]);
					i++;
				}
			} else if (obj instanceof Number[]) {
				final Number[] numbers = (Number[]) obj;
				final int length = numbers.length;
				int i = 0;
				while (i < length) {
					encodeValue(numbers[i]);
					i++;
				}
			} else {
				// Any other array type, such as String[] or int[][], is treated as Object[], and
				// each element recurses, so nested arrays nest and null elements become null.
				final Object[] objects = (Object[]) obj;
				final int length = objects.length;
				int i = 0;
				while (i < length) {
					encodeValue(objects[i]);
					i++;
				}
			}
			jsonWriter.endArray();
			return this;
		} else if (obj instanceof Collection) {
			final Collection<?> collection = (Collection<?>) obj;
			jsonWriter.beginArray();
			final Iterator<?> iterator = collection.iterator();
			while (iterator.hasNext()) {
				encodeValue(iterator.next());
			}
			jsonWriter.endArray();
			return this;
		} else if (obj instanceof Map) {
			final Map<?,?> map = (Map<?,?>) obj;
			jsonWriter.beginObject();
			// Entries become object members through encodeField, so with ignoreNullValues set,
			// entries with a null value are dropped.
			for (final Map.Entry<?,?> entry : map.entrySet()) {
				final Object key = entry.getKey();
				try {
					encodeField(entry.getValue(), (String) key);
				} catch (final ClassCastException e) {
					// A key that is not a String, such as an Integer 7, stops encoding with an
					// EncodingException that names the key and its class.
					throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
				}
			}
			jsonWriter.endObject();
			return this;
		} else {
			Class<?> objectType = obj.getClass();
			// The lookup uses the exact runtime class, so a subclass of a registered class does
			// not match here and falls through to the later checks.
			ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(objectType);
			if (objectEncoder != null) {
				jsonWriter.beginObject();
				// The encoder writes its members into the braces opened just above.
				objectEncoder.encode(obj, this);
				jsonWriter.endObject();
				return this;
			}
			Class<?> valueType = obj.getClass();
			ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(valueType);
			if (valueEncoder != null) {
				valueEncoder.encode(obj, this);
				return this;
			} else if (obj instanceof Enum) {
				// Numbered enums are written as their number, all others by name.
				if (obj instanceof NumberedEnum) {
					final int number = ((NumberedEnum) obj).getNumber();
					checkNotClosed();
					jsonWriter.value(number);
				} else {
					final String name = ((Enum<?>) obj).name();
					checkNotClosed();
					jsonWriter.value(name);
				}
				return this;
			}
			jsonWriter.beginObject();
			fallbackEncoder.encode(obj, this);
			jsonWriter.endObject();
			return this;
		}
    }

	/**
	 * Writes one named member. For example, with ignoreNullValues set, ("a", null) writes nothing
	 * at all, while ("a", 1) writes "a":1.
	 */
	public final JsonObjectWriter encodeField(Object obj, String str) throws IOException {
		final boolean skipNulls = ignoreNullValues;
		final JsonWriter jsonWriter = writer;
		if (skipNulls) {
			if (obj != null) {
				checkNotClosed();
				jsonWriter.name(str);
				encodeValue(obj);
			}
			return this;
		} else {
			checkNotClosed();
			jsonWriter.name(str);
			if (obj == null) {
				jsonWriter.nullValue();
				return this;
			} else {
				encodeValue(obj);
				return this;
			}
		}
    }

    @Override
    public final ObjectEncoderContext add(String name, Object obj) throws IOException {
        // The string-named overloads wrap the name in a FieldDescriptor and delegate to the
        // matching descriptor overload.
        return add(FieldDescriptor.of(name), obj);
    }

    @Override
    public final ObjectEncoderContext add(String name, double value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, int value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, long value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, float value) throws IOException {
        // Floats are widened to double and written as doubles.
        return add(fieldDescriptor, (double) value);
    }

    @Override
    public final ObjectEncoderContext inline(Object obj) throws IOException {
        encodeValue(obj);
        return this;
    }

    @Override
    public final ObjectEncoderContext nested(String name) throws IOException {
        // Both nested overloads end here and always throw an EncodingException.
        throw new EncodingException("nested() is not supported by the JSON encoder");
    }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor fieldDescriptor) throws IOException {
        return nested(fieldDescriptor.getName());
    }

    @Override
    public final ValueEncoderContext add(float value) throws IOException {
        return add((double) value);
    }

    @Override
    public final ValueEncoderContext add(double value) throws IOException {
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(int value) throws IOException {
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(long value) throws IOException {
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(byte[] bytes) throws IOException {
        encodeValue(bytes);
        return this;
    }

    /**
     * Throws IllegalStateException when active is false; most write paths call it before touching
     * the writer.
     */
    public final void checkNotClosed() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
