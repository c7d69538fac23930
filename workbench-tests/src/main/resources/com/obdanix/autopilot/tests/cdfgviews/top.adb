<?xml version="1.0" encoding="UTF-8"?>
<!-- Module top: processes proc_a and proc_b joined by a FIFO (dataflow region), the pipelined loop L1 and, beside both regions, the exit block. -->
<adb><syndb>
 <cdfg name="top" ret_bitwidth="32">
  <ports>
   <item id="1" name="a" bitwidth="32" direction="DirIn" iftype="IfTypeWire" rtlName="a"/>
   <item id="2" name="b" bitwidth="32" direction="DirIn" iftype="IfTypeWire" rtlName="b"/>
   <item id="3" name="ap_return" bitwidth="32" direction="DirOut" iftype="IfTypeWire" rtlName="ap_return"/>
  </ports>
  <blocks>
   <item id="10" name="entry">
    <node_objs>
     <item id="101" name="a_read" opcode="read" nodeLabel="0" bitwidth="32" lineNumber="4" fileName="top.c" fileDirectory="src" rtlName="a"/>
     <item id="110" name="call_a" opcode="call" constName="proc_a" nodeLabel="1" nodeLatency="1" lineNumber="5" fileName="top.c" fileDirectory="src" rtlName="grp_proc_a_fu_40"/>
     <item id="111" name="call_b" opcode="call" constName="proc_b" nodeLabel="3" nodeLatency="1" lineNumber="6" fileName="top.c" fileDirectory="src" rtlName="grp_proc_b_fu_48"/>
    </node_objs>
    <fileValidLineNumbers><item fileName="top.c" validLinenumbers="4 5 6"/></fileValidLineNumbers>
   </item>
   <item id="12" name="exit"><node_objs><item id="109" name="ret" opcode="ret" nodeLabel="6" lineNumber="11" fileName="top.c" fileDirectory="src"/></node_objs></item>
  </blocks>
  <regions>
   <item id="1" typeName="Loop" RegionName="L1" region_type="8" interval="1" pipe_depth="3" anchor_node="104">
    <basic_blocks>
     <item id="11" name="loop_body">
      <node_objs>
       <item id="104" name="i" opcode="phi" nodeLabel="4" bitwidth="4"/>
       <item id="105" name="i_next" opcode="add" nodeLabel="4" bitwidth="4" lineNumber="8" fileName="top.c" fileDirectory="src" rtlName="i_next_fu_86_p2"/>
       <item id="106" name="prod" opcode="mul" nodeLabel="4" nodeLatency="1" bitwidth="32" lineNumber="9" fileName="top.c" fileDirectory="src" rtlName="prod_fu_92_p2"/>
       <item id="107" name="exitcond" opcode="icmp" nodeLabel="5" bitwidth="1" lineNumber="8" fileName="top.c" fileDirectory="src"/>
      </node_objs>
     </item>
    </basic_blocks>
   </item>
  </regions>
  <edges>
   <item id="201" edge_type="DataEdge" source_obj="1" sink_obj="101"/>
   <item id="202" edge_type="DataEdge" source_obj="101" sink_obj="110"/>
   <item id="203" edge_type="DataEdge" source_obj="2" sink_obj="110"/>
   <item id="204" edge_type="DataEdge" source_obj="110" sink_obj="111"/>
   <item id="205" edge_type="DataEdge" source_obj="111" sink_obj="3"/>
   <item id="206" edge_type="DataEdge" source_obj="104" sink_obj="105"/>
   <item id="207" edge_type="DataEdge" source_obj="105" sink_obj="107"/>
   <item id="208" edge_type="DataEdge" source_obj="106" sink_obj="109"/>
   <item id="210" edge_type="CtrlEdge" source_obj="10" sink_obj="11"/>
   <item id="211" edge_type="CtrlEdge" source_obj="11" sink_obj="12"/>
  </edges>
  <nodeGroupInformations><item nodeIDs="105 107"/><item nodeIDs="106"/></nodeGroupInformations>
  <CFGRegionsRoot>
   <cfgRegions>
    <item mId="1" mTag="top" subRegions="2 3" basicBlocks="12"/>
    <item mId="2" mTag="L1" mII="1" mDepth="3" mMinTripCount="10" mMaxTripCount="10" basicBlocks="11"/>
    <item mId="3" mTag="dataflow" mIsDfPipe="true" basicBlocks="10">
     <mDfPipe>
      <processe_list><item name="proc_a" ssdmobj_id="110"/><item name="proc_b" ssdmobj_id="111"/></processe_list>
      <channel_list>
       <item name="tmp_c" ssdmobj_id="120" bitwidth="32" depth="2" type="FIFO">
        <source><inst name="proc_a" ssdmobj_id="110"/></source><sink><inst name="proc_b" ssdmobj_id="111"/></sink>
       </item>
      </channel_list>
     </mDfPipe>
    </item>
   </cfgRegions>
  </CFGRegionsRoot>
 </cdfg>
 <fsm>
  <states>
   <item><id>1</id><operations><item><id>101</id><stage>1</stage><latency>1</latency></item></operations></item>
   <item><id>2</id><operations><item><id>110</id><stage>1</stage><latency>2</latency></item></operations></item>
   <item><id>3</id><operations><item><id>105</id><stage>1</stage><latency>1</latency></item></operations></item>
  </states>
  <transitions>
   <item><inState>1</inState><outState>2</outState><id>1</id><condition><id>1</id></condition></item>
   <item><inState>2</inState><outState>3</outState><id>2</id><condition><id>2</id></condition></item>
  </transitions>
 </fsm>
 <resources name="top">
  <category type="COMPONENT"><instance name="grp_proc_a_fu_40" nodeIds="110" FF="12" LUT="58"/></category>
  <category type="EXPRESSION"><group name="mul"><instance name="prod_fu_92_p2" nodeIds="106" DSP="3" LUT="21" P0="32" P1="32"/></group></category>
 </resources>
</syndb></adb>
