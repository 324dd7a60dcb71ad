<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit VAT data</title></head>
<body>
<#include "_nav.ftl">
<h1>Edit VAT data</h1>
<form method="post" action="/vip/vatInfoManager_update">
  <label>Name <input name="vat.name" value="${(vat.name)!}"></label>
  <label>Address <input name="vat.adress" value="${(vat.adress)!}"></label>
  <label>Phone <input name="vat.phone" value="${(vat.phone)!}"></label>
  <label>Taxpayer No. <input name="vat.taxpayerNo" value="${(vat.taxpayerNo)!}"></label>
  <label>Bank <input name="vat.bank" value="${(vat.bank)!}"></label>
  <label>Account <input name="vat.bankAccount" value="${(vat.bankAccount)!}"></label>
  <button type="submit">Request</button>
</form>
</body>
</html>
