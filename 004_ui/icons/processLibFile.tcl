# Reads a core library (add_core, derive_core, config_core ... commands, as the IP core editor
# exports them) and writes its operations to libraryEditorContent.xml in the current folder, the
# content the IP core editor loads.  Usage: processLibFile.tcl <library file>
set ops {}
proc xml {s} { string map {& &amp; < &lt; > &gt; \" &quot;} $s }
proc core_operation {optype name args} {
    set attrs [list corename $name]
    foreach {opt val} $args {
        set key [string trimleft $opt -]
        if {$key eq "reqinput"} { set key regInput }
        if {$key eq "resource"} {
            set res {}
            foreach r $val { lappend res [join $r :] }
            set val [join $res]
        }
        lappend attrs $key [join $val]
    }
    lappend ::ops $optype $attrs
}
foreach c {add_core derive_core config_core remove_core hide_core promote_core demote_core} {
    interp alias {} $c {} core_operation $c
}
source [lindex $argv 0]

set out [open libraryEditorContent.xml w]
fconfigure $out -encoding utf-8
puts $out {<?xml version="1.0" encoding="UTF-8"?>}
puts $out {<IPCoreOperations xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns="www.obdanix.com/libraryEditor">}
foreach {optype attrs} $ops {
    array unset a
    array set a $attrs
    set class ""
    if {[info exists a(type)]} {
        switch -- $a(type) {
            functional_unit { set class CoreFunctionUnit }
            storage { set class CoreStorage }
            connector { set class CoreConnector }
            ipblock { set class CoreIPBlock }
        }
    }
    if {[info exists a(cells)] || [info exists a(ports)]} { set class CoreStorage }
    if {[info exists a(depth)]} { set class CoreConnector }
    if {[info exists a(logicType)]} { set class CoreIPBlock }
    set line "    <ipCore"
    if {$class ne ""} { append line " xsi:type=\"$class\"" }
    foreach {k v} $attrs { append line " $k=\"[xml $v]\"" }
    puts $out "  <ipOperation operationtype=\"$optype\">"
    puts $out "$line/>"
    puts $out "  </ipOperation>"
}
puts $out {</IPCoreOperations>}
close $out
