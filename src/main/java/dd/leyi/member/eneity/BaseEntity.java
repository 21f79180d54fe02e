/*
 * Converts JSON text to Java objects and lists, and back, with Gson. Each helper builds a new Gson
 * instance on every call, so calls share no state. The helpers handle failure differently:
 * parseToList, jsonArrayToJava and javaToJson return null on any exception; parseToT catches only
 * syntax errors; the last two helpers let every exception reach the caller.
 */
package dd.leyi.member.eneity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 所有JSON转换共用父类
 *
 */
public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * json转java集合
	 * @param str 需要转换的json结构字符串
	 * @param listType 需要转换成的集合类型
	 * @return 结果集合
	 */
	public static <T> List<T> parseToList(String str, Type listType) {
		List<T> list = null;
		if (list == null) {
			try {
				// Any exception is printed and swallowed. A null result can therefore mean null
				// input or a failed parse.
				list = new Gson().fromJson(str, listType);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * json转java对象
	 * @param str 需要转换的json结构字符串
	 * @param cla 类
	 * @return 结果对象，解析失败时为null
	 */
	public static <T> T parseToT(String str, Class<T> cla) {
		T t = null;
		try {
			// Only JsonSyntaxException is caught here. Any other Gson failure propagates to the
			// caller.
			t = new Gson().fromJson(str, cla);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return t;
	}
	
	public static <T> List<T> jsonArrayToJava(String jsonStr, Type type) {
		List<T> returnList = null;
		try {
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			// Failures are dropped without logging, which leaves returnList null.
			returnList = gson.fromJson(jsonStr, type);
		} catch (Exception e) {
		}
		return returnList;
	}

	public static String javaToJson(Object refer, Type type) {
		String json = null;
		try {
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			// Returns null if serialization throws, again without logging.
			json = gson.toJson(refer, type);
		} catch (Exception e) {
		}
		return json;
	}

	
	public static String getJsonStringByEntity(Object o) {
		Gson gson = new Gson();
		return gson.toJson(o);
	}

	public static <E> String getJsonStringByList(List<E> list) {
		// Joins each element's own JSON with commas inside brackets. Elements a and b give [a,b],
		// an empty list gives [], and a null list throws NullPointerException.
		StringBuilder strJson = new StringBuilder("[");
		Gson gson = new Gson();
		for (int i = 0;i<list.size(); i ++) {
			if(i!=list.size()-1){
				strJson.append(gson.toJson(list.get(i)) + ",");	
			}else{
				strJson.append(gson.toJson(list.get(i)));	
			}
		}
		
		strJson.append("]");
		return strJson.toString();
	}
}
