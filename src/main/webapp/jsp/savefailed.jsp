<%@ include file="header.jspf" %>
<p>The quantities could not be saved: a quantity is not a number.</p>
<p><a href="<%= request.getContextPath() %>/">Back to the list</a></p>
<%@ include file="footer.jspf" %>
