/*
 * Instantiates a class and fills it from request parameters by calling each declared setter whose
 * derived property name matches a parameter.
 */
package framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

public class WebUtil {
	//自动实例化vo对象，自动完成同名的set注入
	public static Object getParamToVO(Class<?> clz, HttpServletRequest request) throws InstantiationException, IllegalAccessException, NoSuchMethodException, SecurityException, IllegalArgumentException, InvocationTargetException {
		// Requires an accessible no-argument constructor.
		Object obj = clz.newInstance();
		// getDeclaredMethods skips inherited setters.
		for(Method method : clz.getDeclaredMethods()){
			String methodName= method.getName();
			if(methodName.startsWith("set")){
				methodName = methodName.substring("set".length());
				// For example, setUserName gives the key userName.
				methodName = Character.toLowerCase(methodName.charAt(0))+methodName.substring(1);
				String value = request.getParameter(methodName);
				
				// Absent parameters leave the field at its default.
				if(value != null){
					String paramTypeName = method.getParameterTypes()[0].getName();
					switch(paramTypeName){
						// Only int is converted; every other type receives the raw string.
						case "int" : method.invoke(obj, Integer.parseInt(value));break;
						default: method.invoke(obj,value);
					}
				}
			}
		}
		return obj;
	}

}
