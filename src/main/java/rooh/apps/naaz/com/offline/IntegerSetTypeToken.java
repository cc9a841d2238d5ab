package rooh.apps.naaz.com.offline;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

/** Keeps Set<Integer> at runtime, so Gson reads the stored bookmark sets as integers. */
public class IntegerSetTypeToken extends TypeToken<Set<Integer>> {
}
