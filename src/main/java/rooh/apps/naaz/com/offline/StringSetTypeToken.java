package rooh.apps.naaz.com.offline;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

/** Keeps Set<String> at runtime, so Gson reads the stored bookmark sets as strings. */
public class StringSetTypeToken extends TypeToken<Set<String>> {
}
