/*
 * Two request handlers: one writes the id and age into a request message, the other stores a bound
 * member in the session, and each returns a view path to forward to.
 */
package example;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import framework.Controller;
import framework.RequestMapping;
import framework.RequestParam;

@Controller
public class MemberController {
	@RequestMapping("/hello.do")
	public String hello(@RequestParam("id") String name, int age, HttpServletRequest request){
		// For id X and age 30 the message reads "X, 30".
		request.setAttribute("message", name + ", " + age);
		return "/hello.jsp";
	}

	@RequestMapping("/join.do")
	public String join(Member member, HttpSession session){
		session.setAttribute("member", member);
		return "/member.jsp";
	}
}
