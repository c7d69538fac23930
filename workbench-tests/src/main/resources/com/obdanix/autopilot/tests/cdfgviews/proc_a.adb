<?xml version="1.0" encoding="UTF-8"?>
<adb><syndb><cdfg name="proc_a" ret_bitwidth="32">
 <ports><item id="1" name="x" bitwidth="32" direction="DirIn" iftype="IfTypeWire"/><item id="2" name="y" bitwidth="32" direction="DirOut" iftype="IfTypeFifo"/></ports>
 <blocks><item id="10" name="body"><node_objs>
  <item id="101" name="sum" opcode="add" nodeLabel="0" bitwidth="32" lineNumber="15" fileName="top.c" fileDirectory="src" rtlName="sum_fu_30_p2"/>
 </node_objs></item></blocks>
 <edges><item id="201" edge_type="DataEdge" source_obj="1" sink_obj="101"/><item id="202" edge_type="DataEdge" source_obj="101" sink_obj="2"/></edges>
<CFGRegionsRoot><cfgRegions><item mId="1" mTag="proc_a" basicBlocks="10"/></cfgRegions></CFGRegionsRoot>
</cdfg><fsm><states><item><id>1</id><operations><item><id>101</id><stage>1</stage><latency>1</latency></item></operations></item></states></fsm></syndb></adb>
