/*
 * Drives the servlet with Mockito mocks: setUp scans the example package through a mocked config
 * and fixes the context path to /app, and call sets the URI so that each test reaches one mapped
 * path. The tests check parameter binding and forwarding for hello, a bound Member stored in the
 * session for join, a 404 for an unknown path, and a ServletException when the int parameter is
 * absent.
 */
package framework;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import example.Member;

public class DispatcherServletTest {
	private DispatcherServlet servlet = new DispatcherServlet();
	private HttpServletRequest request = mock(HttpServletRequest.class);
	private HttpServletResponse response = mock(HttpServletResponse.class);
	/**
	 * Returned for any view path, so each test can verify the forward on it.
	 */
	private RequestDispatcher dispatcher = mock(RequestDispatcher.class);

	@Before
	public void setUp() throws Exception{
		ServletConfig config = mock(ServletConfig.class);
		when(config.getInitParameter("scanPackage")).thenReturn("example");
		// The config version of init stores the config and then runs the no-argument init, so the
		// scan reads the mocked scanPackage.
		servlet.init(config);
		when(request.getContextPath()).thenReturn("/app");
		when(request.getRequestDispatcher(anyString())).thenReturn(dispatcher);
	}

	private void call(String path) throws Exception{
		// Prefixing the mocked context path lets service strip it back to the mapped path.
		when(request.getRequestURI()).thenReturn("/app" + path);
		servlet.service(request, response);
	}

	@Test
	public void helloBindsParametersAndForwards() throws Exception{
		when(request.getParameter("id")).thenReturn("Kim");
		when(request.getParameter("age")).thenReturn("30");
		call("/hello.do");
		verify(request).setAttribute("message", "Kim, 30");
		verify(request).getRequestDispatcher("/hello.jsp");
		verify(dispatcher).forward(request, response);
	}

	@Test
	public void joinFillsMemberIntoSession() throws Exception{
		HttpSession session = mock(HttpSession.class);
		when(request.getSession()).thenReturn(session);
		when(request.getParameter("name")).thenReturn("Lee");
		when(request.getParameter("age")).thenReturn("25");
		call("/join.do");
		ArgumentCaptor<Member> member = ArgumentCaptor.forClass(Member.class);
		verify(session).setAttribute(eq("member"), member.capture());
		assertEquals("Lee", member.getValue().getName());
		assertEquals(25, member.getValue().getAge());
	}

	@Test
	public void unmappedPathIsNotFound() throws Exception{
		call("/nothing.do");
		verify(response).sendError(404);
	}

	@Test(expected = ServletException.class)
	public void missingIntParameterFails() throws Exception{
		// Age is left unstubbed, so the mock returns null for it, and the test expects this to end
		// in a ServletException.
		when(request.getParameter("id")).thenReturn("Kim");
		call("/hello.do");
	}
}
