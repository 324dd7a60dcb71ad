<#if pages??><p>共 ${pages.count!0} 条，第 ${pages.pageNo!1} 页</p></#if>
