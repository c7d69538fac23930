<?xml version="1.0" encoding="UTF-8"?>
<!-- Design database of module top: an entry and an exit block around the pipelined loop L1. -->
<boost_serialization signature="serialization::archive" version="11">
<syndb>
 <cdfg name="top" ret_bitwidth="32">
  <ports>
   <item id="1" name="a" bitwidth="32" direction="DirIn" iftype="IfTypeWire" rtlName="a"/>
   <item id="2" name="b" bitwidth="32" direction="DirIn" iftype="IfTypeWire" rtlName="b"/>
   <item id="3" name="ap_return" bitwidth="32" direction="DirOut" iftype="IfTypeWire" rtlName="ap_return"/>
  </ports>
  <consts>
   <item id="20" name="const_1" bitwidth="32" content="1"/>
  </consts>
  <blocks>
   <item id="10" name="entry" fileName="top.c" lineNumber="3">
    <node_objs>
     <item id="101" name="a_read" opcode="read" nodeLabel="0" nodeLatency="0" bitwidth="32" lineNumber="3" fileName="top.c"/>
     <item id="102" name="a_ext" opcode="zext" nodeLabel="0" nodeLatency="0" bitwidth="64"/>
     <item id="103" name="br_entry" opcode="br" nodeLabel="0" nodeLatency="0"/>
    </node_objs>
   </item>
   <item id="12" name="exit" fileName="top.c" lineNumber="9">
    <node_objs>
     <item id="109" name="ret" opcode="ret" nodeLabel="5" nodeLatency="0" lineNumber="9" fileName="top.c"/>
    </node_objs>
   </item>
  </blocks>
  <regions>
   <item id="1" typeName="Loop" RegionName="L1" region_type="8" interval="1" pipe_depth="3" anchor_node="104">
    <basic_blocks>
     <item id="11" name="loop_body" fileName="top.c" lineNumber="5">
      <node_objs>
       <item id="107" name="exitcond" opcode="icmp" nodeLabel="2" nodeLatency="0" bitwidth="1" lineNumber="5" fileName="top.c"/>
       <item id="104" name="i" opcode="phi" nodeLabel="1" nodeLatency="0" bitwidth="4"/>
       <item id="105" name="i_next" opcode="add" nodeLabel="1" nodeLatency="0" bitwidth="4" rtlName="i_next_fu_86_p2" lineNumber="5" fileName="top.c"/>
       <item id="106" name="prod" opcode="mul" nodeLabel="2" nodeLatency="2" bitwidth="64" rtlName="prod_fu_92_p2" lineNumber="6" fileName="top.c"/>
       <item id="108" name="br_loop" opcode="br" nodeLabel="4" nodeLatency="0"/>
      </node_objs>
     </item>
    </basic_blocks>
   </item>
  </regions>
  <edges>
   <item id="201" edge_type="DataEdge" source_obj="1" sink_obj="101"/>
   <item id="202" edge_type="DataEdge" source_obj="101" sink_obj="102"/>
   <item id="203" edge_type="DataEdge" source_obj="102" sink_obj="106"/>
   <item id="204" edge_type="DataEdge" source_obj="2" sink_obj="106"/>
   <item id="205" edge_type="DataEdge" source_obj="104" sink_obj="105"/>
   <item id="206" edge_type="DataEdge" source_obj="20" sink_obj="105"/>
   <item id="207" edge_type="DataEdge" source_obj="105" sink_obj="107"/>
   <item id="208" edge_type="DataEdge" source_obj="106" sink_obj="109"/>
   <item id="209" edge_type="DataEdge" source_obj="109" sink_obj="3"/>
   <item id="210" edge_type="CtrlEdge" source_obj="10" sink_obj="11"/>
   <item id="211" edge_type="CtrlEdge" source_obj="11" sink_obj="12"/>
   <item id="212" edge_type="VirtEdge" source_obj="107" sink_obj="108"/>
  </edges>
  <nodeGroupInformations>
   <item nodeIDs="105 107"/>
  </nodeGroupInformations>
  <CFGRegionsRoot>
   <cfgRegions>
    <item mId="1" mTag="top" subRegions="2 3 4"/>
    <item mId="2" mTag="entry" basicBlocks="10"/>
    <item mId="3" mTag="L1" mII="1" mDepth="3" mMinTripCount="10" mMaxTripCount="10" basicBlocks="11"/>
    <item mId="4" mTag="exit" basicBlocks="12"/>
   </cfgRegions>
  </CFGRegionsRoot>
 </cdfg>
 <fsm>
  <states>
   <item><id>1</id><operations><item><id>101</id><stage>1</stage><latency>1</latency></item></operations></item>
   <item><id>2</id><operations><item><id>105</id><stage>1</stage><latency>1</latency></item></operations></item>
   <item><id>3</id><operations><item><id>106</id><stage>1</stage><latency>3</latency></item></operations></item>
   <item><id>4</id><operations><item><id>109</id><stage>1</stage><latency>1</latency></item></operations></item>
  </states>
  <transitions>
   <item><inState>1</inState><outState>2</outState><id>1</id><condition><id>2</id><sop>true</sop></condition></item>
   <item><inState>2</inState><outState>3</outState><id>2</id><condition><id>3</id><sop>true</sop></condition></item>
   <item><inState>3</inState><outState>2</outState><id>3</id><condition><id>1</id><sop>!exitcond</sop></condition></item>
   <item><inState>3</inState><outState>4</outState><id>4</id><condition><id>4</id><sop>exitcond</sop></condition></item>
  </transitions>
 </fsm>
</syndb>
</boost_serialization>
