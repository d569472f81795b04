/*
 * Answers each POST with the plain-text body 'true' and a line break, because the integration flag
 * is fixed; any failure while writing it is logged at INFO with only the exception message.
 */
package com.me.rmm.ads.servlet;

import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RmmCheckProductIntegration extends HttpServlet{
   private static Logger logger = Logger.getLogger("RMMLogger");
  
   public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException{
    try{    
		boolean isProductIntegrated = true;
		response.setContentType("text/plain");
		PrintWriter out=response.getWriter();
		out.println(isProductIntegrated);
		out.flush();
	}catch(Exception ex)
	{
		logger.log(Level.INFO," Exception in RmmCheckProductIntegration:"+ex.getMessage());
	}
  }
}
