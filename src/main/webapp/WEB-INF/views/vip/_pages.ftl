<#if pages??><p>Page ${pages.pageNo!1}, ${pages.count!0} rows in all.</p></#if>
