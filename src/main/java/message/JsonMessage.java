/*
 * Gives its subclasses JSON encoding with Gson: toBytes writes the object's fields as UTF-8 JSON,
 * and parse reads JSON back into this same object.
 */
package message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.nio.charset.StandardCharsets;

/**
 * A remote payload whose bytes are its JSON form: parsing fills this object's fields.
 */
public abstract class JsonMessage extends Message2 {

    @Override
    public boolean parse(byte[] bytes) {
        clear();
        try {
            Message2 self = this;
            // The InstanceCreator returns this object, so Gson fills its fields instead of
            // building a new one, which is why the result of fromJson is not used.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(getClass(), (InstanceCreator<Message2>) type -> self)
                    .create();
            gson.fromJson(new String(bytes, StandardCharsets.UTF_8), getClass());
            return true;
        } catch (RuntimeException e) {
            // Gson failures are runtime exceptions, and clearing again keeps a half-filled object
            // from outliving a failed parse.
            clear();
            return false;
        }
    }

    @Override
    public byte[] toBytes() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int getLength() {
        return toBytes().length;
    }
}
