<%@ include file="header.jspf" %>
<% int row = tableViewDefinition.getSelected_index(); %>
<table border="1" cellspacing="0" cellpadding="3">
<% for (int c = 0; c < dataHandler.getTableColumns(); c++) { %>
<tr><th align="left"><%= dataHandler.getTableHeaderName(c) %></th><td><%= dataHandler.getCurrentSubTableContent(row, c) %></td></tr>
<% } %>
</table>
<p><input type="submit" value="Delete" name="_event_deleteEntrySubmit">&nbsp;<a href="<%= request.getContextPath() %>/">Back to the list</a></p>
<%@ include file="footer.jspf" %>
