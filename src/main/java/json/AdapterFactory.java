package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Returns a TypeAdapter for the given type, created with the owner passed in.
 */
public interface AdapterFactory {
    <T> TypeAdapter<T> create(Gson owner, TypeToken<T> type);
}
