/*
 * Builds the argument array for a reflective handler-method call, filling each parameter from the
 * current request according to its declared type.
 */
package framework;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import javax.servlet.http.HttpServletRequest;

public class PreParameterProcess {
	public Object[] process(Method method, HttpServletRequest request) throws Exception{
		Parameter[] allParameters = method.getParameters();
		Object[] args = new Object[allParameters.length];

		int index=0;
		for (Parameter param:allParameters){
			Class<?> paramClass =param.getType();
			String simpleName = paramClass.getSimpleName();
			// Without the -parameters compiler flag this yields names such as arg0, so
			// @RequestParam supplies the real request key.
			String name = param.getName();
			RequestParam rp = param.getAnnotation(RequestParam.class);
			if(rp!=null){
				name = rp.value();
			}
			String parameter = request.getParameter(name);
			switch(simpleName){
				case "HttpServletRequest":
					args[index++] = request;
					break;
				case "HttpSession" : 
					args[index++] = request.getSession();
					break;
				case "int" :
					// A missing or non-numeric value makes parseInt throw, which propagates out of
					// process.
					args[index++] = Integer.parseInt(parameter);
					break;
				case "String" :
					args[index++] = parameter;
					break;
				default :
					// Any other type becomes a value object filled from request parameters that
					// match its setters.
					args[index++] = WebUtil.getParamToVO(paramClass, request);
			}
		}


		return args;
	}
}
