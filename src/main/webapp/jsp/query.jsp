<%@ include file="header.jspf" %>
<p><%= dataHandler.getTableHeaderName(Constants.I_PRODUCTID) %> starts with:
<input type="text" name="PRODUCTID"></p>
<p><input type="submit" value="Submit" name="_event_querySubmit">&nbsp;<input type="submit" value="Cancel" name="_event_queryCancel"></p>
<%@ include file="footer.jspf" %>
