<?xml version="1.0" encoding="UTF-8"?>
<!-- Design database of module sub, called by top. -->
<boost_serialization signature="serialization::archive" version="11">
<syndb>
 <cdfg name="sub">
  <blocks>
   <item id="1" name="entry">
    <node_objs>
     <item id="11" name="x_read" opcode="read" nodeLabel="0" nodeLatency="0" lineNumber="20" fileName="top.c"/>
     <item id="12" name="sub_ln21" opcode="sub" nodeLabel="1" nodeLatency="1" lineNumber="21" fileName="top.c" rtlName="sub_ln21_fu_40"/>
    </node_objs>
   </item>
  </blocks>
  <expressionNodes><item realName="sub_ln21_fu_40" nodeIds="12"/></expressionNodes>
  <CFGRegionsRoot><cfgRegions><item mId="1" mTag="sub" basicBlocks="1"/></cfgRegions></CFGRegionsRoot>
 </cdfg>
 <resources name="sub">
  <category type="EXPRESSION"><group name="sub"><instance name="sub_ln21_fu_40" nodeIds="12" FF="0" LUT="39" P0="32" P1="32"/></group></category>
 </resources>
</syndb>
</boost_serialization>
