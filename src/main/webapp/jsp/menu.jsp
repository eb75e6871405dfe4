<%@ include file="header.jspf" %>
<p><%= tableViewDefinition.getCommandLine("&nbsp;") %></p>
<table border="1" cellspacing="0" cellpadding="3">
<tr>
<% for (int c = 0; c < dataHandler.getTableColumns(); c++) { %>
<th><%= dataHandler.getTableHeaderEntry(c) %></th>
<% } %>
</tr>
<% for (int r = 0; r < dataHandler.getTableRows(); r++) {
	String key = dataHandler.getCurrentSubTableContent(r, 0);
	if (key.length() == 0) continue; %>
<tr>
<td><a href="?event=<%= key %>"><%= key %></a></td>
<% for (int c = 1; c < dataHandler.getTableColumns(); c++) {
	String value = dataHandler.getCurrentSubTableContent(r, c); %>
<td><% if (c == Constants.I_QUANTITY) { %><input type="text" size="4" name="<%= key %>" value="<%= value %>"><% } else { %><%= value %><% } %></td>
<% } %>
</tr>
<% } %>
</table>
<p>
<%= tableViewDefinition.getTopIcon() %>&nbsp;<%= tableViewDefinition.getPageupIcon() %>
&nbsp;page <%= tableViewDefinition.getCurrentPage() %> of <%= tableViewDefinition.getMaxPage() %>&nbsp;
<%= tableViewDefinition.getPagedownIcon() %>&nbsp;<%= tableViewDefinition.getBottomIcon() %>
&nbsp; <input type="text" name="GOTO_PAGE" size="3" value="<%= tableViewDefinition.getCurrentPage() %>">
<%= tableViewDefinition.getGotoIcon() %>
</p>
<%@ include file="footer.jspf" %>
