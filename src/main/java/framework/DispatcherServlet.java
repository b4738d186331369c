/*
 * Routes each request to a controller method found by scanning the classpath at startup. init
 * scans the package named by the scanPackage init parameter and fills two maps: path to method,
 * and method to the single instance of its controller class. service strips the context path from
 * the URI, finds the method, has PreParameterProcess build its arguments, invokes it and forwards
 * to the returned view path.
 */
package framework;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DispatcherServlet extends HttpServlet {
	/**
	 * Keyed by the path after the context; if two methods map the same path, the one scanned last
	 * wins.
	 */
	private Map<String, Method> methods = new HashMap<>();
	private Map<Method, Object> controllers = new HashMap<>();

	@Override
	public void init() throws ServletException{
		try{
			scan(getInitParameter("scanPackage"));
		}catch(Exception e){
			throw new ServletException(e);
		}
	}

	//Creates each @Controller of the package and its subpackages, and maps its @RequestMapping paths
	private void scan(String packageName) throws Exception{
		File dir = new File(getClass().getClassLoader().getResource(packageName.replace('.', '/')).toURI());
		for(File file : dir.listFiles()){
			String name = packageName + "." + file.getName();
			if(file.isDirectory()){
				scan(name);
			}else if(name.endsWith(".class")){
				Class<?> clz = Class.forName(name.substring(0, name.length() - ".class".length()));
				if(clz.isAnnotationPresent(Controller.class)){
					Object controller = clz.newInstance();
					for(Method method : clz.getDeclaredMethods()){
						RequestMapping rm = method.getAnnotation(RequestMapping.class);
						if(rm != null){
							methods.put(rm.value(), method);
							controllers.put(method, controller);
						}
					}
				}
			}
		}
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		// For URI /app/hello.do and context path /app the lookup key is /hello.do.
		Method method = methods.get(request.getRequestURI().substring(request.getContextPath().length()));
		if(method == null){
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		Object view;
		try{
			// A failure while building the arguments or inside the handler reaches the container
			// as a ServletException.
			view = method.invoke(controllers.get(method), new PreParameterProcess().process(method, request));
		}catch(Exception e){
			throw new ServletException(e);
		}
		// A non-String return, such as null, causes no forward and leaves the response as the
		// handler left it.
		if(view instanceof String){
			request.getRequestDispatcher((String) view).forward(request, response);
		}
	}
}
