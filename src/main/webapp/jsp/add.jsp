<%@ include file="header.jspf" %>
<table>
<% String[] fields = {"MAKE", "MODEL", "ENGINE", "CYLINDERS", "VALVES", "LICENSE"};
   for (int i = 0; i < fields.length; i++) { %>
<tr><td><%= GetProperties.getString(fields[i]) %></td><td><input type="text" name="<%= fields[i] %>"></td></tr>
<% } %>
</table>
<p><input type="submit" value="Submit" name="_event_addEntrySubmit">&nbsp;<input type="submit" value="Cancel" name="_event_addEntryCancel"></p>
<%@ include file="footer.jspf" %>
